/*
 * Packages a call on the begin-sign-in controller as a Runnable, so it can be run later wherever a
 * Runnable is accepted. The controller and exception are captured at construction, and kind
 * chooses which of three static handlers run forwards them to.
 */
package androidx.credentials.playservices.controllers.identityauth.beginsignin;

import errors.TypedException;

/**
 * Runs one static controller handler with the captured exception. A kind of 0 or 1 picks the first
 * two handlers, and any other value the third, so a new case needs its own number.
 */
public final class OnErrorRunnable implements Runnable {
    public final int kind;
    public final CredentialProviderBeginSignInController controller;
    public final TypedException exception;

    public OnErrorRunnable(CredentialProviderBeginSignInController controller, TypedException exception, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.exception = exception;
    }

    @Override
    public final void run() {
        // kind is final and read on each run, and each case returns right after its call, so
        // exactly one handler runs; for example, kind 2 and kind 7 both reach the default one.
        switch (this.kind) {
            case 0:
                CredentialProviderBeginSignInController.$r8$lambda$hxvlTH6p_6Q13m2wUQfJXWRStzQ(this.controller, this.exception);
                return;
            case 1:
                CredentialProviderBeginSignInController.$r8$lambda$_b_lnp2JJ6BeraMH13F3mUAieEk(this.controller, this.exception);
                return;
            default:
                CredentialProviderBeginSignInController.$r8$lambda$FSqmH0toWBBnlIPbA1fgpx8SLdQ(this.controller, this.exception);
                return;
        }
    }
}
