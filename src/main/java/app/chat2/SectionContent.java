/*
 * A two-argument content callback that draws a list of items with a per-item callback, as
 * ChatMessageViews.MessageList for kind 0 or UiUtils.CollectionList for any other kind.
 */
package app.chat2;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.library.ui.UiUtils;

public final class SectionContent implements Function2 {
    public final int kind;
    public final List items;
    public final Function1 onItem;

    /**
     * The flags argument is not stored; both branches pass x0.p_2.D(1).
     */
    public SectionContent(List items, Function1 onItem, int flags, int kind) {
        this.kind = kind;
        this.items = items;
        this.onItem = onItem;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        x0.f0_2 composer = (x0.f0_2) composerArg;
        ((Integer) changedArg).getClass();
        // Before this switch, the changed argument is checked only for being a non-null Integer,
        // and its value is ignored.
        switch (this.kind) {
            case 0: {
                int changed = x0.p_2.D(1);
                ChatMessageViews.MessageList(this.items, this.onItem, composer, changed);
                break;
            }
            default: {
                int changed = x0.p_2.D(1);
                UiUtils.CollectionList(this.items, this.onItem, composer, changed);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
