package app.chat2;

import components.ComposeSupport;

import data.dto.CollectionDto;

public final class ItemSlot implements e8.e_2 {
    public final CollectionDto item;
    public final boolean selected;
    public final e8.a_2 onSelect;

    public ItemSlot(CollectionDto item, boolean selected, e8.a_2 onSelect, int flags) {
        this.item = item;
        this.selected = selected;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        x0.f0_2 composer = (x0.f0_2) composerArg;
        ((Integer) changedArg).getClass();
        int changed = x0.p_2.D(1);
        ComposeSupport.CollectionToggleRow(this.item, this.selected, this.onSelect, composer, changed);
        return r7.x_2.a;
    }
}
