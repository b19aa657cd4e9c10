package app.chat2;

import u0.l0_2;

public final class DispatchAction implements e8.a_2 {
    public final int kind;
    public final boolean flag;
    public final Object first;
    public final Object second;

    public DispatchAction(int i, Object obj, Object obj2, boolean z) {
        this.kind = i;
        this.flag = z;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object a() {
        int i = this.kind;
        r7.x_2 unit = r7.x_2.a;
        switch (i) {
            case 0: {
                e8.a_2 supplier = (e8.a_2) this.first;
                e8.a_2 supplier2 = (e8.a_2) this.second;
                // Kind 0 runs exactly one of the two suppliers: the first when flag is set,
                // otherwise the second.
                if (this.flag) {
                    supplier.a();
                } else {
                    supplier2.a();
                }
                return unit;
            }
            default: {
                u0.k0_2 drawerState = (u0.k0_2) this.first;
                p8.v_2 scope = (p8.v_2) this.second;
                boolean z = this.flag;
                l0_2 closed = l0_2.Closed;
                // A coroutine is launched in scope only when flag is set and
                // drawerState.a.e(Closed) yields true. Otherwise this does nothing.
                if (z && ((Boolean) drawerState.a.e(closed)).booleanValue()) {
                    p8.x_2.r(scope, null, new LoadChatCoroutine(drawerState, null, 6), 3);
                }
                return unit;
            }
        }
    }
}
