/*
 * Gives upstream one of four collect behaviours chosen by tag. The secondary constructors fix tags
 * 1 and 2, and the last branch pairs with StateCollector tag 5. Tag 0 wraps the collector in
 * StateCollector tag 0, which emits a ThemeMode for each Preferences value.
 */
package app.chat

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

class TransformingFlow<T, R>(
    val upstream: Flow<T>,
    val transform: Any?,
    val tag: Int,
) : Flow<R> {

    constructor(action: t4.l_2, flow: s8.k0_2<T>) : this(flow, action, 1)

    constructor(flow: Flow<T>, predicate: suspend (T) -> Boolean) : this(flow, predicate as x7.i_2, 2)

    override suspend fun collect(collector: FlowCollector<R>) {
        when (tag) {
            0 -> {
                val holder = transform as a0.g_2
                val themeCollector = StateCollector<Any?>(0, collector, holder)
                upstream.collect(themeCollector)
            }
            1 -> {
                // transform runs on a t8.o_2 scope before upstream is collected, and scope.p()
                // runs whether or not transform throws; after that, values pass straight through.
                val ctx: CoroutineContext = coroutineContext
                val scope = t8.o_2(collector, ctx)
                try {
                    (transform as t4.l_2).invoke(scope)
                } catch (e: Throwable) {
                    scope.p()
                    throw e
                }
                scope.p()
                upstream.collect(collector as FlowCollector<T>)
            }
            2 -> {
                // Each collect gets a new t_2, so separate collections do not share the match
                // state.
                val matched = kotlin.jvm.internal.t_2()
                val predicate = transform as suspend (T) -> Boolean
                val dropCollector = p.u_2(matched, collector, predicate)
                upstream.collect(dropCollector)
            }
            else -> {
                val predicate = transform as FlowPredicate
                // upstream must itself be a TransformingFlow, or this cast fails.
                val source = upstream as TransformingFlow<T, R>
                val takeCollector = StateCollector<R>(predicate, collector)
                try {
                    source.collect(takeCollector)
                } catch (abort: t8.a_2) {
                    // Only an abort carrying this call's takeCollector is swallowed; one from
                    // another collector is rethrown so that it reaches its own catcher.
                    if (abort.e != takeCollector) throw abort
                    p8.x_2.h(currentCoroutineContext())
                }
            }
        }
    }

}
