package androidx.credentials.playservices.controllers.identityauth.beginsignin;

import android.os.CancellationSignal;

import app.functions.Function1;

import signin.BeginSignInResult;

/**
 * Success callback for a begin-sign-in result. It hands the result, the captured cancellation
 * signal and the controller to a static controller handler.
 */
public final class a_2 implements Function1 {
    public final CancellationSignal e;
    public final CredentialProviderBeginSignInController f;

    public a_2(CancellationSignal cancellationSignal, CredentialProviderBeginSignInController controller) {
        this.e = cancellationSignal;
        this.f = controller;
    }

    @Override
    public final Object apply(Object obj) {
        CredentialProviderBeginSignInController controller = this.f;
        // Any input that is not a BeginSignInResult throws ClassCastException here.
        BeginSignInResult result = (BeginSignInResult) obj;
        return CredentialProviderBeginSignInController.$r8$lambda$1p_ZE_A12pkutKgK_hdgnOulY6Y(this.e, controller, result);
    }
}
