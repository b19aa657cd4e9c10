package app.functions;

import core.Function;

/**
 * Four-argument function. DocumentItemContent implements it for list item content.
 */
public interface Function4 extends Function {
    Object invoke(Object first, Object second, Object third, Object fourth);
}
