/*
 * Click handler for one share target. It captures the context, the target activity, the read-only
 * flag, the text and the packed selection. When invoked, it launches that activity through
 * ProcessTextAction kind 0 and then closes the ColorScheme it receives.
 */
package app.share;

import android.content.Context;
import android.content.pm.ResolveInfo;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import menu.ColorScheme;

import androidx.compose.ui.text.TextRange;

public final class ShareTargetClick implements Function1 {
    public final Context context;

    public final ResolveInfo resolveInfo;
    public final boolean readOnly;
    public final String text;
    public final long offset;

    public ShareTargetClick(Context context,
                            ResolveInfo resolveInfo,
                            boolean readOnly,
                            String text,
                            long offset) {
        this.context = context;
        this.resolveInfo = resolveInfo;
        this.readOnly = readOnly;
        this.text = text;
        this.offset = offset;
    }

    @Override
    public Object invoke(Object argument) {
        ColorScheme colorScheme = (ColorScheme) argument;

        Boolean readOnly = this.readOnly;
        TextRange offset = new TextRange(this.offset);

        ShareTargets.processTextAction.invoke(context, resolveInfo, readOnly, text, offset);

        // Closing comes after the launch, so it happens only if starting the activity returns
        // without throwing.
        colorScheme.close();
        return Unit.INSTANCE;
    }
}
