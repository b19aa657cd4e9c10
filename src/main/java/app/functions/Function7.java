package app.functions;

import core.Function;

/**
 * Seven-argument function with a Boolean second parameter and an Integer last parameter.
 */
public interface Function7 extends Function {
    Object invoke(Object first, Boolean second, Object third, Object fourth, Object fifth, Object sixth, Integer seventh);
}
