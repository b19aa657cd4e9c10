/*
 * A two-argument content callback that draws one ComposeSupport.CollectionToggleRow from a stored
 * collection, a selection flag and a select callback.
 */
package app.chat2;

import components.ComposeSupport;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import data.dto.CollectionDto;

public final class ItemSlot implements Function2 {
    public final CollectionDto item;
    public final boolean selected;
    public final Function0 onSelect;

    /**
     * The flags argument is not stored. invoke passes x0.p_2.D(1) as the changed value in every
     * case.
     */
    public ItemSlot(CollectionDto item, boolean selected, Function0 onSelect, int flags) {
        this.item = item;
        this.selected = selected;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        x0.f0_2 composer = (x0.f0_2) composerArg;
        ((Integer) changedArg).getClass();
        // The changed argument is only checked for being a non-null Integer; the value passed on
        // comes from the constant 1.
        int changed = x0.p_2.D(1);
        ComposeSupport.CollectionToggleRow(this.item, this.selected, this.onSelect, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
