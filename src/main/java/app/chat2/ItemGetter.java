package app.chat2;

import java.util.List;

public final class ItemGetter implements e8.c_2 {
    public final int kind;
    public final List list;

    public ItemGetter(int i, List list) {
        this.kind = i;
        this.list = list;
    }

    @Override
    public final Object e(Object obj) {
        // A Number argument is truncated by intValue. Every kind only reads that element, which
        // throws IndexOutOfBoundsException when out of range, and returns null.
        int intValue = ((Number) obj).intValue();
        switch (this.kind) {
            case 0:
                this.list.get(intValue);
                return null;
            case 1:
                this.list.get(intValue);
                return null;
            case 2:
                this.list.get(intValue);
                return null;
            case 3:
                this.list.get(intValue);
                return null;
            default:
                this.list.get(intValue);
                return null;
        }
    }
}
