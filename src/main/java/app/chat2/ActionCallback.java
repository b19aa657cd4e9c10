package app.chat2;

import data.dto.CollectionDto;

public final class ActionCallback implements e8.a_2 {
    public final int kind;
    public final e8.c_2 handler;
    public final CollectionDto item;

    public ActionCallback(e8.c_2 function1, CollectionDto collectionDto, int i) {
        this.kind = i;
        this.handler = function1;
        this.item = collectionDto;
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
                String id = this.item.id;
                this.handler.e(id);
                return unit;
            default:
                e8.c_2 function1 = this.handler;
                function1.e(this.item);
                return unit;
        }
    }
}
