package app.functions;

import core.Function;

/**
 * One-argument function. ShareTargetClick receives the ColorScheme through apply.
 */
public interface Function1 extends Function {
    Object apply(Object argument);
}
