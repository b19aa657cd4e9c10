package app.accessibility.compat;

import command.Command;

/**
 * Abstract type given as the argument class for action 131072.
 */
public abstract class SetTextCommand extends Command {}
