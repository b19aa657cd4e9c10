package androidx.credentials.playservices.controllers.identityauth.beginsignin;

import android.os.CancellationSignal;

import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController;

import app.state.ProgressState;
import app.state.TimeState;

import tasks.Predicate;

import runtime.Rememberable;

/**
 * Serves two roles. isDone reads g and f as ProgressState and TimeState, while onError reads them
 * as a controller and a CancellationSignal, so each instance suits only one role.
 */
public final class e_2 implements Predicate, Rememberable {
    public final int e;
    public final Object g;
    public final Object f;

    public e_2(int i, Object first, Object second) {
        this.e = i;
        this.g = first;
        this.f = second;
    }

    @Override
    public boolean isDone() {
        ProgressState progressState = (ProgressState) this.g;
        TimeState timeState = (TimeState) this.f;
        // Once finished is set, no further refresh happens and the result stays true.
        if (!progressState.finished) {
            progressState.refresh();
            timeState.elapsed = TimeState.advance(progressState.startTime, timeState.elapsed);
            // Finishes when the deadline is no longer before elapsed plus offset.
            progressState.finished = !progressState.isBefore(progressState.deadline, timeState.elapsed + timeState.offset);
        }
        return progressState.finished;
    }

    @Override
    public void onError(Exception exception) {
        // An e of 0 goes to the begin-sign-in controller; any other value goes to the
        // get-sign-in-intent controller.
        switch (this.e) {
            case 0:
                CredentialProviderBeginSignInController.$r8$lambda$X7C_ZlfIYxWiFWlSmjScArT1Nl0((CredentialProviderBeginSignInController) this.g, (CancellationSignal) this.f, exception);
                return;
            default:
                CredentialProviderGetSignInIntentController.$r8$lambda$a0GrM5QukP6bmXo0cH2qcS_PXsk((CredentialProviderGetSignInIntentController) this.g, (CancellationSignal) this.f, exception);
                return;
        }
    }
}
