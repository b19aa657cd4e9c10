/*
 * Adapts a Kotlin one-argument function into a call on the begin-sign-in controller. invoke casts
 * its argument to a begin-sign-in result and passes it, after the signal and controller fixed at
 * construction, to a static handler, returning that handler's value unchanged.
 */
package androidx.credentials.playservices.controllers.identityauth.beginsignin;

import android.os.CancellationSignal;

import kotlin.jvm.functions.Function1;

import com.google.android.gms.auth.api.identity.BeginSignInResult;

/**
 * Success callback for a begin-sign-in result. It hands the result, the captured cancellation
 * signal and the controller to a static controller handler.
 */
public final class BeginSignInResultHandler implements Function1 {
    public final CancellationSignal cancellationSignal;
    public final CredentialProviderBeginSignInController controller;

    /**
     * Both values are stored as given, with no null check, so every invoke forwards the same
     * signal and controller.
     */
    public BeginSignInResultHandler(CancellationSignal cancellationSignal, CredentialProviderBeginSignInController controller) {
        this.cancellationSignal = cancellationSignal;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any input that is not a BeginSignInResult throws ClassCastException here.
        BeginSignInResult result = (BeginSignInResult) obj;
        return CredentialProviderBeginSignInController.$r8$lambda$1p_ZE_A12pkutKgK_hdgnOulY6Y(this.cancellationSignal, this.controller, result);
    }
}
