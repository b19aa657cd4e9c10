package app.functions;

import core.Function;

/**
 * Two-argument function with untyped parameters and result.
 */
public interface Function2 extends Function {
    Object invoke(Object first, Object second);
}
