/*
 * Empty abstract arguments type, named as argumentClass for the 256 and 512 entries of
 * AccessibilityActionCompat.
 */
package app.accessibility.compat;

import androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments;

public abstract class MovementGranularityCommand extends CommandArguments {}
