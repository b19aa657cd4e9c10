/*
 * A no-argument callback that hands one stored CollectionDto to a one-argument handler, either as
 * its id or as the whole object depending on kind, and returns Unit.
 */
package app.chat2;

import data.dto.CollectionDto;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionCallback implements Function0 {
    public final int kind;
    public final Function1 handler;
    public final CollectionDto item;

    public ActionCallback(Function1 handler, CollectionDto item, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Kind 0 sends item.getId() and every other kind sends the item itself; ItemListContent
        // creates kind 0 for its toggle rows and kind 1 for its clickable rows.
        switch (this.kind) {
            case 0:
                this.handler.invoke(this.item.getId());
                return unit;
            default:
                this.handler.invoke(this.item);
                return unit;
        }
    }
}
