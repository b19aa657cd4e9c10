/*
 * Gives one three-field object two unrelated callback roles. As a Predicate, isDone refreshes a
 * progress state, advances a time state from it and marks the progress finished against its
 * deadline. As an error listener, onError forwards the exception with a cancellation signal to a
 * static handler on one of two sign-in controllers. The constructor stores its values without
 * checks, so a mismatch shows up only as ClassCastException when the wrong method is called.
 */
package androidx.credentials.playservices.controllers.identityauth.beginsignin;

import android.os.CancellationSignal;

import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController;

import app.state.ProgressState;
import app.state.TimeState;

import tasks.Predicate;

import runtime.Rememberable;

/**
 * Has two roles. isDone reads first and second as ProgressState and TimeState; onError reads them
 * as a controller and a CancellationSignal, so each instance suits only one role.
 */
public final class SignInFailureListener implements Predicate, Rememberable {
    public final int kind;
    public final Object first;
    public final Object second;

    public SignInFailureListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean isDone() {
        // Both casts run on every call, and kind is never read here, so any kind works for this
        // role.
        ProgressState progressState = (ProgressState) this.first;
        TimeState timeState = (TimeState) this.second;
        // Once finished is set, no further refresh happens and the result stays true.
        if (!progressState.finished) {
            progressState.refresh();
            // elapsed is recomputed from startTime and its previous value before the check below
            // reads it, so each unfinished call moves the shared time state forward.
            timeState.elapsed = TimeState.advance(progressState.startTime, timeState.elapsed);
            // Finishes when the deadline is no longer before elapsed plus offset.
            progressState.finished = !progressState.isBefore(progressState.deadline, timeState.elapsed + timeState.offset);
        }
        return progressState.finished;
    }

    @Override
    public void onError(Exception exception) {
        // A kind of 0 goes to the begin-sign-in controller; any other value goes to the
        // get-sign-in-intent controller.
        switch (this.kind) {
            case 0:
                CredentialProviderBeginSignInController.$r8$lambda$X7C_ZlfIYxWiFWlSmjScArT1Nl0((CredentialProviderBeginSignInController) this.first, (CancellationSignal) this.second, exception);
                return;
            default:
                CredentialProviderGetSignInIntentController.$r8$lambda$a0GrM5QukP6bmXo0cH2qcS_PXsk((CredentialProviderGetSignInIntentController) this.first, (CancellationSignal) this.second, exception);
                return;
        }
    }
}
