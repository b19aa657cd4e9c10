package app.functions;

import core.Function;

/**
 * Marker interface that adds no methods beyond Function.
 */
public interface ComposableMarkerTwo extends Function {
}
