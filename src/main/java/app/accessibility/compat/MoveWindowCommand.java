/*
 * Empty abstract arguments type, named as argumentClass for the accessibilityActionMoveWindow
 * entry of AccessibilityActionCompat.
 */
package app.accessibility.compat;

import androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments;

public abstract class MoveWindowCommand extends CommandArguments {}
