/*
 * Empty abstract arguments type, named as argumentClass for the accessibilityActionSetProgress
 * entry of AccessibilityActionCompat.
 */
package app.accessibility.compat;

import androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments;

public abstract class SetProgressCommand extends CommandArguments {}
