/*
 * A two-argument content callback that draws one MessageDto with its citation-click callback
 * through ChatMessageViews, with the view chosen by kind.
 */
package app.chat2;

import data.dto.MessageDto;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HeaderContent implements Function2 {
    public final int kind;
    public final MessageDto message;
    public final Function1 onCitationClick;

    /**
     * The flags argument is accepted but never stored, so it has no effect on what invoke passes
     * on.
     */
    public HeaderContent(MessageDto message, Function1 onCitationClick, int flags, int kind) {
        this.kind = kind;
        this.message = message;
        this.onCitationClick = onCitationClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        x0.f0_2 composer = (x0.f0_2) composerArg;
        ((Integer) changedArg).getClass();
        // The changed argument is checked only for being a non-null Integer; its value is ignored.
        int updateChangedFlags = x0.p_2.D(1);
        // Kind 0 draws ChatMessageItem and any other kind draws MessageBubble. Both get the same
        // message, callback, and flags from x0.p_2.D(1).
        switch (this.kind) {
            case 0:
                ChatMessageViews.ChatMessageItem(this.message, this.onCitationClick, composer, updateChangedFlags);
                break;
            default:
                ChatMessageViews.MessageBubble(this.message, this.onCitationClick, composer, updateChangedFlags);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
