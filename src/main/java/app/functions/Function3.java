package app.functions;

import core.Function;

/**
 * Three-argument function with untyped parameters and result.
 */
public interface Function3 extends Function {
    Object invoke(Object first, Object second, Object third);
}
