/*
 * Clickable text span that, when tapped, asks the wrapped node to perform its stored action, with
 * the span id placed in a Bundle under ACCESSIBILITY_CLICKABLE_SPAN_ID so the handler can tell
 * which span fired.
 */
package app.accessibility.compat;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class AccessibilityClickableSpan extends ClickableSpan {
    public final int mAction;

    public final AccessibilityNodeInfoCompat mInfo;
    public final int mSpanId;

    public AccessibilityClickableSpan(int spanId, AccessibilityNodeInfoCompat info, int action) {
        this.mSpanId = spanId;
        this.mInfo = info;
        this.mAction = action;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.mSpanId);
        this.mInfo.node.performAction(this.mAction, bundle);
    }
}
