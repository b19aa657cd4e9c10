package app.accessibility.compat;

import command.Command;

/**
 * Abstract type given as the argument class for scroll-to-position.
 */
public abstract class ScrollToPositionCommand extends Command {}
