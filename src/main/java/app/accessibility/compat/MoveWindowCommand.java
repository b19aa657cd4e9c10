package app.accessibility.compat;

import command.Command;

/**
 * Abstract type given as the argument class for the move-window action.
 */
public abstract class MoveWindowCommand extends Command {}
