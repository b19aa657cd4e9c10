/*
 * Empty abstract arguments type, named as argumentClass for the 1024 and 2048 entries of
 * AccessibilityActionCompat.
 */
package app.accessibility.compat;

import androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments;

public abstract class HtmlMovementCommand extends CommandArguments {}
