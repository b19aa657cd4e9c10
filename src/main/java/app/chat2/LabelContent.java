/*
 * A two-argument content callback that draws a single string in one of four ways chosen by kind:
 * as a reasoning header, as a reasoning section, as an uppercase label, or as a code block through
 * MarkdownKt.renderCodeBlock.
 */
package app.chat2;

import content.blocks.MarkdownKt;

import kotlin.jvm.functions.Function2;

import components.ComposeSupport;

public final class LabelContent implements Function2 {
    public final int kind;
    public final String text;

    /**
     * The flags argument is not stored; invoke derives its changed values from constants instead.
     */
    public LabelContent(int flags, int kind, String text) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        x0.f0_2 composer = (x0.f0_2) composerArg;
        ((Integer) changedArg).getClass();
        switch (this.kind) {
            case 0: {
                int changed = x0.p_2.D(1);
                ChatMessageViews.ReasoningHeader(this.text, composer, changed);
                break;
            }
            case 1: {
                int changed = x0.p_2.D(1);
                ChatMessageViews.ReasoningSection(this.text, composer, changed);
                break;
            }
            case 2: {
                // Only kind 2 passes 7 to x0.p_2.D; kinds 0, 1 and every other kind pass 1.
                int changed = x0.p_2.D(7);
                ComposeSupport.UppercaseLabel(this.text, composer, changed);
                break;
            }
            default: {
                int changed = x0.p_2.D(1);
                MarkdownKt.renderCodeBlock(this.text, composer, changed);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
