package app.accessibility.compat;

import command.Command;

/**
 * Abstract type given as the argument class for action 2097152.
 */
public abstract class ShowOnScreenCommand extends Command {}
