package app.chat2;

import data.dto.MessageDto;

public final class HeaderContent implements e8.e_2 {
    public final int kind;
    public final MessageDto message;
    public final e8.c_2 onCitationClick;

    /**
     * The fourth constructor argument selects the kind.
     */
    public HeaderContent(MessageDto message, e8.c_2 onCitationClick, int flags, int kind) {
        this.kind = kind;
        this.message = message;
        this.onCitationClick = onCitationClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        x0.f0_2 composer = (x0.f0_2) composerArg;
        ((Integer) changedArg).getClass();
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
        return r7.x_2.a;
    }
}
