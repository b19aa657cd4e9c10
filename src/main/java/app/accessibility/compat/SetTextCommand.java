/*
 * Empty abstract arguments type, named as argumentClass for the 2097152 entry of
 * AccessibilityActionCompat.
 */
package app.accessibility.compat;

import androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments;

public abstract class SetTextCommand extends CommandArguments {}
