package app.functions;

import core.Function;

/**
 * Zero-argument function. ProcessTextAction passes one through to renderTextSection unchanged.
 */
public interface Supplier extends Function {
    Object get();
}
