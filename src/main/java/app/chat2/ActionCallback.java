package app.chat2;

import data.dto.CollectionDto;

public final class ActionCallback implements e8.a_2 {
    public final int kind;
    public final e8.c_2 handler;
    public final CollectionDto item;

    public ActionCallback(e8.c_2 handler, CollectionDto item, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.item = item;
    }

    /**
     * Kind 0 passes only the item's id to the handler. Any other kind passes the whole
     * CollectionDto. Both return the unit value.
     */
    @Override
    public final Object a() {
        r7.x_2 unit = r7.x_2.a;
        switch (this.kind) {
            case 0:
                this.handler.e(this.item.id);
                return unit;
            default:
                this.handler.e(this.item);
                return unit;
        }
    }
}
