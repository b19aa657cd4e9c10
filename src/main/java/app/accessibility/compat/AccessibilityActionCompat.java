/*
 * Wraps an accessibility action as a pair of an integer id and a framework
 * AccessibilityNodeInfo.AccessibilityAction, and builds a fixed table of such wrappers once, when
 * the class is first loaded. Each constructor either keeps the framework action it is given or,
 * when given none, builds one from the id and label, so frameworkAction is never null once a
 * constructor returns. Equality and hashing look only at frameworkAction, while toString names the
 * action from actionId and falls back to the framework action's label. Eight of the table entries
 * are kept in public static fields for callers.
 */
package app.accessibility.compat;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import compat.Api34Impl;

public final class AccessibilityActionCompat {
    public static final AccessibilityActionCompat ACTION_ACCESSIBILITY_FOCUS;
    public static final AccessibilityActionCompat ACTION_CLEAR_ACCESSIBILITY_FOCUS;
    public static final AccessibilityActionCompat ACTION_SCROLL_BACKWARD;
    public static final AccessibilityActionCompat ACTION_SCROLL_DOWN;
    public static final AccessibilityActionCompat ACTION_SCROLL_FORWARD;
    public static final AccessibilityActionCompat ACTION_SCROLL_LEFT;
    public static final AccessibilityActionCompat ACTION_SCROLL_RIGHT;
    public static final AccessibilityActionCompat ACTION_SCROLL_UP;
    /**
     * Integer id of the action: a single bit for the first twenty-two table entries, and an
     * android.R.id resource value for the later ones.
     */
    public final int actionId;
    /**
     * Declared as Object but holds the framework action; equals and hashCode depend on this field
     * alone.
     */
    public final Object frameworkAction;

    static {
        // These first entries use successive powers of two from 1 to 2097152 as ids and pass no
        // framework action, so each one's action is built from its id with a null label.
        new AccessibilityActionCompat(null, 1, null, null);
        new AccessibilityActionCompat(null, 2, null, null);
        new AccessibilityActionCompat(null, 4, null, null);
        new AccessibilityActionCompat(null, 8, null, null);
        new AccessibilityActionCompat(null, 16, null, null);
        new AccessibilityActionCompat(null, 32, null, null);
        ACTION_ACCESSIBILITY_FOCUS = new AccessibilityActionCompat(null, 64, null, null);
        ACTION_CLEAR_ACCESSIBILITY_FOCUS = new AccessibilityActionCompat(null, 128, null, null);
        // The last argument names the CommandArguments subtype tied to this action's arguments.
        new AccessibilityActionCompat(null, 256, null, MovementGranularityCommand.class);
        new AccessibilityActionCompat(null, 512, null, MovementGranularityCommand.class);
        new AccessibilityActionCompat(null, 1024, null, HtmlMovementCommand.class);
        new AccessibilityActionCompat(null, 2048, null, HtmlMovementCommand.class);
        ACTION_SCROLL_FORWARD = new AccessibilityActionCompat(null, 4096, null, null);
        ACTION_SCROLL_BACKWARD = new AccessibilityActionCompat(null, 8192, null, null);
        new AccessibilityActionCompat(null, 16384, null, null);
        new AccessibilityActionCompat(null, 32768, null, null);
        new AccessibilityActionCompat(null, 65536, null, null);
        new AccessibilityActionCompat(null, 131072, null, SetSelectionCommand.class);
        new AccessibilityActionCompat(null, 262144, null, null);
        new AccessibilityActionCompat(null, 524288, null, null);
        new AccessibilityActionCompat(null, 1048576, null, null);
        new AccessibilityActionCompat(null, 2097152, null, SetTextCommand.class);
        // Read once, so every version check below compares against the same running SDK level.
        int sdkInt = Build.VERSION.SDK_INT;
        // From here on the ids are android.R.id resources, and the framework action constants are
        // passed in directly.
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN, android.R.id.accessibilityActionShowOnScreen, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION, android.R.id.accessibilityActionScrollToPosition, null, ScrollToPositionCommand.class);
        ACTION_SCROLL_UP = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP, android.R.id.accessibilityActionScrollUp, null, null);
        ACTION_SCROLL_LEFT = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT, android.R.id.accessibilityActionScrollLeft, null, null);
        ACTION_SCROLL_DOWN = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN, android.R.id.accessibilityActionScrollDown, null, null);
        ACTION_SCROLL_RIGHT = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT, android.R.id.accessibilityActionScrollRight, null, null);
        // Below API 29 the ternary yields null, so the constructor builds a framework action from
        // the resource id and a null label instead; on an API 28 device this entry still ends up
        // with a non-null action. The checks against 28, 30, 32, 33 and 34 that follow fall back
        // the same way.
        new AccessibilityActionCompat(sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP : null, android.R.id.accessibilityActionPageUp, null, null);
        new AccessibilityActionCompat(sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN : null, android.R.id.accessibilityActionPageDown, null, null);
        new AccessibilityActionCompat(sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT : null, android.R.id.accessibilityActionPageLeft, null, null);
        new AccessibilityActionCompat(sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT : null, android.R.id.accessibilityActionPageRight, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK, android.R.id.accessibilityActionContextClick, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS, android.R.id.accessibilityActionSetProgress, null, SetProgressCommand.class);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW, android.R.id.accessibilityActionMoveWindow, null, MoveWindowCommand.class);
        new AccessibilityActionCompat(sdkInt >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP : null, android.R.id.accessibilityActionShowTooltip, null, null);
        new AccessibilityActionCompat(sdkInt >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP : null, android.R.id.accessibilityActionHideTooltip, null, null);
        new AccessibilityActionCompat(sdkInt >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD : null, android.R.id.accessibilityActionPressAndHold, null, null);
        new AccessibilityActionCompat(sdkInt >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER : null, android.R.id.accessibilityActionImeEnter, null, null);
        new AccessibilityActionCompat(sdkInt >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START : null, android.R.id.accessibilityActionDragStart, null, null);
        new AccessibilityActionCompat(sdkInt >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP : null, android.R.id.accessibilityActionDragDrop, null, null);
        new AccessibilityActionCompat(sdkInt >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL : null, android.R.id.accessibilityActionDragCancel, null, null);
        new AccessibilityActionCompat(sdkInt >= 33 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : null, android.R.id.accessibilityActionShowTextSuggestions, null, null);
        // Api34Impl supplies the framework action on API 34 and above; lower levels take the same
        // null fallback.
        new AccessibilityActionCompat(sdkInt >= 34 ? Api34Impl.actionScrollInDirection() : null, android.R.id.accessibilityActionScrollInDirection, null, null);
    }

    /**
     * Constructor for custom actions: no framework action is passed, so one is made from actionId
     * and label.
     */
    public AccessibilityActionCompat(String label, int actionId) {
        this(null, actionId, label, null);
    }

    /**
     * Compares only frameworkAction, so two wrappers with equal framework actions are equal even
     * when their actionId values differ; the null branch treats two null actions as equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (!(other instanceof AccessibilityActionCompat)) {
            return false;
        }
        Object otherAction = ((AccessibilityActionCompat) other).frameworkAction;
        Object action = this.frameworkAction;
        if (action == null) {
            if (otherAction != null) {
                return false;
            }
        } else if (!action.equals(otherAction)) {
            return false;
        }
        return true;
    }

    /**
     * Built from the same field that equals compares, so equal wrappers hash alike; 0 stands for a
     * null action.
     */
    @Override
    public final int hashCode() {
        Object action = this.frameworkAction;
        return action != null ? action.hashCode() : 0;
    }

    /**
     * Produces "AccessibilityActionCompat: " followed by the name actionToString gives for
     * actionId. When that name is ACTION_UNKNOWN and the framework action has a label, the label
     * is used instead: a wrapper made with new AccessibilityActionCompat("Archive", id), where
     * actionToString does not know the id, prints "AccessibilityActionCompat: Archive". The casts
     * require frameworkAction to be an AccessibilityNodeInfo.AccessibilityAction.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AccessibilityActionCompat: ");
        Object action = this.frameworkAction;
        String actionToString = AccessibilityNodeInfoCompat.actionToString(this.actionId);
        if (actionToString.equals("ACTION_UNKNOWN") && ((AccessibilityNodeInfo.AccessibilityAction) action).getLabel() != null) {
            actionToString = ((AccessibilityNodeInfo.AccessibilityAction) action).getLabel().toString();
        }
        sb.append(actionToString);
        return sb.toString();
    }

    /**
     * Every other constructor and every table entry passes through here.
     */
    public AccessibilityActionCompat(Object action, int actionId, CharSequence label, Class argumentClass) {
        this.actionId = actionId;
        // Without a framework action, one is built from the id and label.
        if (action == null) {
            this.frameworkAction = new AccessibilityNodeInfo.AccessibilityAction(actionId, label);
        } else {
            this.frameworkAction = action;
        }
    }
}
