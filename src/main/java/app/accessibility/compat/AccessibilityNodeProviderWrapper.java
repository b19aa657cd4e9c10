/*
 * Answers the framework's requests for virtual nodes by calling the compat delegate, passing ids,
 * keys and bundles through as they are and returning null wherever the delegate returns null.
 */
package app.accessibility.compat;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

/**
 * Adapts AccessibilityNodeProviderCompat to the framework AccessibilityNodeProvider. Wraps nodes in
 * AccessibilityNodeInfoCompat on the way in and unwraps .node on the way out.
 */
public final class AccessibilityNodeProviderWrapper extends AccessibilityNodeProvider {

    public final AccessibilityNodeProviderCompat delegate;

    public AccessibilityNodeProviderWrapper(AccessibilityNodeProviderCompat delegate) {
        this.delegate = delegate;
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo accessibilityNodeInfo, String extraDataKey, Bundle bundle) {
        // A new compat wrapper is made around the framework node on each call, so whatever the
        // delegate sets through it is set on the node the system passed in.
        this.delegate.addExtraData(virtualViewId, new AccessibilityNodeInfoCompat(accessibilityNodeInfo), extraDataKey, bundle);
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        // A null compat result means there is no node for that virtual id, so null is returned
        // instead of unwrapping.
        AccessibilityNodeInfoCompat nodeInfo = this.delegate.createNodeInfo(virtualViewId);
        if (nodeInfo == null) {
            return null;
        }
        return nodeInfo.node;
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text, int virtualViewId) {
        this.delegate.getClass();
        return null;
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final AccessibilityNodeInfo findFocus(int focus) {
        // The focus argument is the kind of focus being asked about and is passed through
        // unchanged; a null compat result again maps to null.
        AccessibilityNodeInfoCompat focused = this.delegate.findFocus(focus);
        if (focused == null) {
            return null;
        }
        return focused.node;
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final boolean performAction(int virtualViewId, int action, Bundle bundle) {
        // The action id and its argument bundle reach the delegate as given, and the delegate's
        // boolean result goes back to the framework.
        return this.delegate.performAction(virtualViewId, action, bundle);
    }
}
