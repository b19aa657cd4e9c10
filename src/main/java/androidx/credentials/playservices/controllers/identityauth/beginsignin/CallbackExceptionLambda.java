/*
 * Defers a computation on the begin-sign-in controller until invoke is called. The controller and
 * exception are captured at construction, and kind fixes which static handler receives them;
 * invoke passes both through unchanged and returns the handler's value.
 */
package androidx.credentials.playservices.controllers.identityauth.beginsignin;

import kotlin.jvm.functions.Function0;

import errors.TypedException;

/**
 * Produces a value from the captured controller and exception. A kind of 0 selects one static
 * handler, and any other value selects the other.
 */
public final class CallbackExceptionLambda implements Function0 {
    public final int kind;
    public final CredentialProviderBeginSignInController controller;
    public final TypedException exception;

    public CallbackExceptionLambda(CredentialProviderBeginSignInController controller, TypedException exception, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.exception = exception;
    }

    @Override
    public final Object invoke() {
        // kind is final, so every invoke of one instance reaches the same handler; for example,
        // kind 1 and kind -1 both take the default branch.
        switch (this.kind) {
            case 0:
                return CredentialProviderBeginSignInController.$r8$lambda$44MsiZlR_CUjGNnZfLkOd0Hys3k(this.controller, this.exception);
            default:
                return CredentialProviderBeginSignInController.$r8$lambda$eTZAmLqkj1qZUxDjGlpLTelvv2c(this.controller, this.exception);
        }
    }
}
