package app.functions;

import core.Function;

/**
 * Five-argument function. ProcessTextAction implements it for every kind.
 */
public interface Function5 extends Function {
    Object invoke(Object first, Object second, Object third, Object fourth, Object fifth);
}
