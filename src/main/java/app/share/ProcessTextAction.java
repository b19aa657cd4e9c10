/*
 * Dispatches on kind to one of two Function5 behaviours. Kind 0 sends the selected part of a text
 * to one chosen activity through an ACTION_PROCESS_TEXT intent. Kind 1 and every other kind
 * besides 0 run identical composable code. That code folds the change state of three parameters
 * into the flags and calls TextKt.renderTextSection unless the composer allows a skip.
 */
package app.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function5;

import kotlin.Unit;

import menu.ColorScheme;

import androidx.compose.runtime.Composer;

import selection.TextKt;

import styles.TypographyStyle;

import androidx.compose.ui.text.TextRange;

public final class ProcessTextAction implements Function5 {
    /**
     * Fixed at construction: 0 launches the intent, and any other value renders.
     */
    public final int kind;

    public ProcessTextAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third, Object fourth, Object fifth) {

        switch (kind) {
            case 0:
                Context context = (Context) first;
                ResolveInfo resolveInfo = (ResolveInfo) second;
                boolean readOnly = ((Boolean) third).booleanValue();
                // The fifth argument is a TextRange whose packed long holds start and end.
                // subSequence takes the half-open span between them, so a collapsed range yields
                // an empty string.
                long selection = ((TextRange) fifth).packedValue;

                String selectedText = ((CharSequence) fourth).subSequence(TextRange.getStart(selection), TextRange.getEnd(selection)).toString();
                // The intent is explicit, addressed to the package and class of the given
                // ResolveInfo. Its read-only extra carries the third argument.
                context.startActivity(new Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain").putExtra("android.intent.extra.PROCESS_TEXT_READONLY", readOnly).setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name).putExtra(Intent.EXTRA_PROCESS_TEXT, selectedText));
                return Unit.INSTANCE;
            case 1:

                ColorScheme colorScheme = (ColorScheme) first;
                TypographyStyle typographyStyle = (TypographyStyle) second;
                Function0 supplier = (Function0) third;
                Composer composer = (Composer) fourth;
                int flags = ((Integer) fifth).intValue();
                // If bit 8 is set, the color scheme is compared by instance; otherwise changed is
                // used. The result sets 4 for changed or 2 for unchanged. Bits 16/32 and 128/256
                // do the same below for the style and the supplier.
                if ((flags & 6) == 0) {
                    flags |= true != ((flags & 8) == 0 ? composer.changed(colorScheme) : composer.changedInstance(colorScheme)) ? 2 : 4;
                }
                if ((flags & 48) == 0) {
                    flags |= true == ((flags & 64) == 0 ? composer.changed(typographyStyle) : composer.changedInstance(typographyStyle)) ? 32 : 16;
                }
                if ((flags & 384) == 0) {
                    flags |= true != composer.changedInstance(supplier) ? 128 : 256;
                }
                // Skipping needs the value masked with 1171 to equal exactly 1170, that is 2 + 16
                // + 128 + 1024 with bit 1 clear. Any parameter marked changed makes
                // renderTextSection run.
                if (composer.shouldCompose(flags & 1, (flags & 1171) != 1170)) {
                    // Only the bits in mask 1022 are forwarded, which drops bit 0 and everything
                    // above bit 9.
                    TextKt.renderTextSection(colorScheme, typographyStyle, supplier, composer, flags & 1022);
                } else {
                    composer.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            // Runs step for step the same as kind 1.
            default:
                ColorScheme colorScheme2 = (ColorScheme) first;
                TypographyStyle typographyStyle2 = (TypographyStyle) second;
                Function0 supplier2 = (Function0) third;
                Composer composer2 = (Composer) fourth;
                int flags2 = ((Integer) fifth).intValue();
                if ((flags2 & 6) == 0) {
                    flags2 |= true != ((flags2 & 8) == 0 ? composer2.changed(colorScheme2) : composer2.changedInstance(colorScheme2)) ? 2 : 4;
                }
                if ((flags2 & 48) == 0) {
                    flags2 |= true == ((flags2 & 64) == 0 ? composer2.changed(typographyStyle2) : composer2.changedInstance(typographyStyle2)) ? 32 : 16;
                }
                if ((flags2 & 384) == 0) {
                    flags2 |= true != composer2.changedInstance(supplier2) ? 128 : 256;
                }
                if (composer2.shouldCompose(flags2 & 1, (flags2 & 1171) != 1170)) {
                    TextKt.renderTextSection(colorScheme2, typographyStyle2, supplier2, composer2, flags2 & 1022);
                } else {
                    composer2.skipCurrentGroup();
                }
                return Unit.INSTANCE;
        }
    }
}
