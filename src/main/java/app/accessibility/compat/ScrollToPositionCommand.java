/*
 * Empty abstract arguments type, named as argumentClass for the
 * accessibilityActionScrollToPosition entry of AccessibilityActionCompat.
 */
package app.accessibility.compat;

import androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments;

public abstract class ScrollToPositionCommand extends CommandArguments {}
