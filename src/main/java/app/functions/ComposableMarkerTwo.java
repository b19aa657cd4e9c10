/*
 * A second empty marker interface over Kotlin's Function, with no added members.
 */
package app.functions;

import kotlin.Function;

public interface ComposableMarkerTwo extends Function {
}
