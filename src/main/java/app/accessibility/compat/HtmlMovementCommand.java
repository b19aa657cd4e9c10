package app.accessibility.compat;

import command.Command;

/**
 * Abstract type given as the argument class for actions 1024 and 2048.
 */
public abstract class HtmlMovementCommand extends Command {}
