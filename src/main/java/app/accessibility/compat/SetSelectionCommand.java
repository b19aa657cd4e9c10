/*
 * Abstract AndroidX CommandArguments subclass that adds no members of its own.
 */
package app.accessibility.compat;

import androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments;

public abstract class SetSelectionCommand extends CommandArguments {}
