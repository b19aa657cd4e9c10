/*
 * A no-argument action with two kinds. Kind 0 runs one of two stored callbacks depending on flag.
 * Any other kind may start LoadChatCoroutine on a coroutine scope for a drawer state.
 */
package app.chat2;

import u0.l0_2;

import kotlin.jvm.functions.Function0;

public final class DispatchAction implements Function0 {
    public final int kind;
    /**
     * In kind 0 the flag chooses between first and second; in the other kind it gates the
     * coroutine launch.
     */
    public final boolean flag;
    public final Object first;
    public final Object second;

    public DispatchAction(int kind, Object first, Object second, boolean flag) {
        this.kind = kind;
        this.flag = flag;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                Function0 whenSet = (Function0) this.first;
                Function0 otherwise = (Function0) this.second;
                if (this.flag) {
                    whenSet.invoke();
                } else {
                    otherwise.invoke();
                }
                return unit;
            }
            default: {
                u0.k0_2 drawerState = (u0.k0_2) this.first;
                kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.second;
                l0_2 closed = l0_2.Closed;
                // The launch happens only when flag is true and drawerState.a.e(Closed) returns
                // Boolean true; otherwise the action does nothing. The cast requires e to return a
                // Boolean.
                if (this.flag && ((Boolean) drawerState.a.e(closed)).booleanValue()) {
                    // LoadChatCoroutine gets the drawer state, null and 6, and is handed to
                    // p8.x_2.r together with the scope, null and 3.
                    p8.x_2.r(scope, null, new LoadChatCoroutine(drawerState, null, 6), 3);
                }
                return unit;
            }
        }
    }
}
