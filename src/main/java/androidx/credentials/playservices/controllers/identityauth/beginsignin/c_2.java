package androidx.credentials.playservices.controllers.identityauth.beginsignin;

import errors.TypedException;

/**
 * Runs one static controller handler with the captured exception. An e of 0 or 1 picks the first
 * two handlers, and any other value the third, so a new case needs its own number.
 */
public final class c_2 implements Runnable {
    public final int e;
    public final CredentialProviderBeginSignInController f;
    public final TypedException g;

    public c_2(CredentialProviderBeginSignInController controller, TypedException exception, int i) {
        this.e = i;
        this.f = controller;
        this.g = exception;
    }

    @Override
    public final void run() {
        switch (this.e) {
            case 0:
                CredentialProviderBeginSignInController.$r8$lambda$hxvlTH6p_6Q13m2wUQfJXWRStzQ(this.f, this.g);
                return;
            case 1:
                CredentialProviderBeginSignInController.$r8$lambda$_b_lnp2JJ6BeraMH13F3mUAieEk(this.f, this.g);
                return;
            default:
                CredentialProviderBeginSignInController.$r8$lambda$FSqmH0toWBBnlIPbA1fgpx8SLdQ(this.f, this.g);
                return;
        }
    }
}
