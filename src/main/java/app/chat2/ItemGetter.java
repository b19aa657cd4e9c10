/*
 * An index-taking function that looks up a list element and always returns null, so the lookup
 * itself is its only effect.
 */
package app.chat2;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ItemGetter implements Function1 {
    public final int kind;
    public final List list;

    public ItemGetter(int kind, List list) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public final Object invoke(Object indexArg) {
        // Any Number is accepted and narrowed with intValue, so a Long index outside the int range
        // wraps around.
        int index = ((Number) indexArg).intValue();
        switch (this.kind) {
            case 0:
                // Every kind performs the same get, and an index outside 0 to size-1 throws
                // IndexOutOfBoundsException under the List contract.
                this.list.get(index);
                return null;
            case 1:
                this.list.get(index);
                return null;
            case 2:
                this.list.get(index);
                return null;
            case 3:
                this.list.get(index);
                return null;
            default:
                this.list.get(index);
                return null;
        }
    }
}
