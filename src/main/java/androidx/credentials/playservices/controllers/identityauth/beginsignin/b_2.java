package androidx.credentials.playservices.controllers.identityauth.beginsignin;

import app.functions.Supplier;

import errors.TypedException;

/**
 * Produces a value from the captured controller and exception. An e of 0 selects one static
 * handler, and any other value selects the other.
 */
public final class b_2 implements Supplier {
    public final int e;
    public final CredentialProviderBeginSignInController f;
    public final TypedException g;

    public b_2(CredentialProviderBeginSignInController controller, TypedException exception, int i) {
        this.e = i;
        this.f = controller;
        this.g = exception;
    }

    @Override
    public final Object get() {
        switch (this.e) {
            case 0:
                return CredentialProviderBeginSignInController.$r8$lambda$44MsiZlR_CUjGNnZfLkOd0Hys3k(this.f, this.g);
            default:
                return CredentialProviderBeginSignInController.$r8$lambda$eTZAmLqkj1qZUxDjGlpLTelvv2c(this.f, this.g);
        }
    }
}
