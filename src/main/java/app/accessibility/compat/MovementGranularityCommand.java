package app.accessibility.compat;

import command.Command;

/**
 * Abstract type given as the argument class for actions 256 and 512.
 */
public abstract class MovementGranularityCommand extends Command {}
