package app.accessibility.compat;

import command.Command;

/**
 * Abstract type given as the argument class for the set-progress action.
 */
public abstract class SetProgressCommand extends Command {}
