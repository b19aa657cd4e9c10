package app.chat2;

import data.dto.MessageDto;

public final class HeaderContent implements e8.e_2 {
    public final int kind;
    public final MessageDto model;
    public final e8.c_2 onClick;

    /**
     * The fourth constructor argument selects the kind.
     */
    public HeaderContent(MessageDto messageDto, e8.c_2 function1, int i, int i2) {
        this.kind = i2;
        this.model = messageDto;
        this.onClick = function1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        x0.f0_2 composer = (x0.f0_2) composerArg;
        ((Integer) changedArg).getClass();
        int i = this.kind;
        int updateChangedFlags = x0.p_2.D(1);
        // Kind 0 draws ChatMessageItem and any other kind draws MessageBubble. Both get the same
        // model, callback, and flags from x0.p_2.D(1).
        switch (i) {
            case 0:
                ChatMessageViews.ChatMessageItem(this.model, this.onClick, composer, updateChangedFlags);
                break;
            default:
                ChatMessageViews.MessageBubble(this.model, this.onClick, composer, updateChangedFlags);
                break;
        }
        return r7.x_2.a;
    }
}
