/*
 * Routes each flow value to one of nine behaviours chosen by tag, and source and arg mean
 * something different in each branch. The branches cover a theme lookup, a bit-flag fold, a state
 * update, packed-value handling, repeat suppression, predicate-gated forwarding, first-match
 * capture and two interaction lists. The secondary constructors fix tags 5 and 4, and the other
 * tags come through the primary constructor. Tags 5 and 6 end collection by throwing t8.a_2 built
 * with this collector, so a catcher can recognise its own stop by identity, as TransformingFlow's
 * last branch does.
 */
package app.chat

import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import q.x1_2
import q.y1_2
import theme.ThemeMode

class StateCollector<T>(
    val tag: Int,
    val source: Any?,
    val arg: Any?,
) : FlowCollector<T> {

    constructor(predicate: FlowPredicate, collector: FlowCollector<T>) : this(5, collector, predicate)

    constructor(flow: s8.d_2, lastRef: kotlin.jvm.internal.x_2, collector: FlowCollector<T>) : this(4, collector, lastRef)

    override suspend fun emit(value: T) {
        when (tag) {
            // If the name is missing or matches no ThemeMode key, the result falls back to
            // ThemeMode.SYSTEM, and matching ignores case.
            0 -> {
                val store = value as Preferences
                val rawName = store[(arg as a0.g_2).g as Preferences.Key<String>]
                val mode = ThemeMode.entries.firstOrNull { it.key.equals(rawName, ignoreCase = true) } ?: ThemeMode.SYSTEM
                (source as FlowCollector<Any?>).emit(mode)
            }
            // The list in source is updated first, and the flags are then rebuilt from the whole
            // list, so a removal clears a bit only when no other item of that type remains.
            1 -> {
                val interaction = value as w.h
                val arg = arg as e0.b1_2
                val source = source as n.h0_2
                when (interaction) {
                    is w.f, is w.d_2, is w.k_2 -> source.a(interaction)
                    is w.g_2 -> source.j(interaction.a)
                    is w.e_2 -> source.j(interaction.a)
                    is w.l_2 -> source.j(interaction.a)
                    is w.j_2 -> source.j(interaction.a)
                }
                val content = source.a
                val size = source.b_3
                var flags = 0
                for (index in 0 until size) {
                    val item = content[index] as w.h
                    // For example, a list holding a w.f and a w.k_2 gives 2 or 4 = 6, and types
                    // outside these three add 0.
                    val bits: Int = when (item) {
                        is w.f -> 2
                        is w.d_2 -> 1
                        is w.k_2 -> 4
                        else -> 0
                    }
                    flags = flags or bits
                }
                arg.b.i(flags)
            }
            2 -> {
                val event = value as b.c_2
                (source as MutableState<Any?>).value = true
                (arg as x0.b1_2).i(event.c)
            }
            3 -> {
                val packed = (value as u1.b_2).a
                val source = source as q.c_2
                // The mask clears bits 63 and 31, so both 32-bit halves are compared without their
                // sign bits.
                val current = (source.d() as u1.b_2).a and 0x7fffffff7fffffffL
                // The p8.x_2.r path runs only when neither masked value equals the constant and
                // the low 32 bits, read as floats, differ; otherwise the new value is set directly
                // through source.e.
                if (current != 9205357640488583168L && (packed and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    Float.fromBits(((source.d() as u1.b_2).a and 4294967295L).toInt()) != Float.fromBits((packed and 4294967295L).toInt())
                ) {
                    p8.x_2.r(arg as CoroutineScope, null, i2.j0_2(source, packed, null), 3)
                } else {
                    source.e(u1.b_2(packed))
                }
            }
            4 -> {
                val lastRef = arg as kotlin.jvm.internal.x_2
                val last = lastRef.e
                // A value is forwarded when it differs by equals from the last forwarded one, or
                // while lastRef.e is still t8.c_2.b. For example, a, a, b, a forwards a, b, a.
                if (last === t8.c_2.b || last != value) {
                    lastRef.e = value
                    (source as FlowCollector<Any?>).emit(value)
                }
            }
            5 -> {
                val predicate = arg as FlowPredicate
                // A false predicate throws instead of returning, so the upstream collect unwinds,
                // the failing value is not forwarded and no later values arrive.
                if (predicate.invoke(value) as Boolean) {
                    (source as FlowCollector<Any?>).emit(value)
                } else {
                    throw t8.a_2(this@StateCollector)
                }
            }
            6 -> {
                val predicate = source as suspend (Any?) -> Boolean
                // Nothing is forwarded: the first value that matches is stored in arg.e and
                // collection stops through the same throw, while values that do not match are
                // dropped.
                if (predicate(value)) {
                    (arg as kotlin.jvm.internal.x_2).e = value
                    throw t8.a_2(this@StateCollector)
                }
            }
            7 -> {
                val interaction = value as w.h
                val source = source as t0.a_2
                // Values of type w.m_2 bypass the list, and every other type is applied to the
                // list kept in source.x.
                if (interaction is w.m_2) {
                    if (source.A) source.K0(interaction) else source.B.a(interaction)
                } else {
                    val scope = arg as CoroutineScope
                    var layer = source.x
                    // The layer is built once and stored in source.x, so later values reuse the
                    // same list and q.c_2 holder, which starts at 0.0f.
                    if (layer == null) {
                        val layerFlag = source.t
                        val layerTarget = source.w
                        layer = a0.w_2()
                        layer.a = layerFlag
                        layer.b = layerTarget
                        val initialValue = 0.0f
                        val converter: y1_2 = q.d_2.k
                        layer.c = q.c_2(initialValue, converter, 0.01f, 8)
                        layer.d = ArrayList<w.h>()
                        o2.k_2.m(source)
                        source.x = layer
                    }
                    val interactions = layer.d as ArrayList<w.h>
                    // Types not listed here return early and leave layer.e unchanged.
                    when (interaction) {
                        is w.f -> interactions.add(interaction)
                        is w.g_2 -> interactions.remove(interaction.a)
                        is w.d_2 -> interactions.add(interaction)
                        is w.e_2 -> interactions.remove(interaction.a)
                        is w.b_2 -> interactions.add(interaction)
                        is w.c_2 -> interactions.remove(interaction.a)
                        is w.a_2 -> interactions.remove(interaction.a)
                        else -> return
                    }
                    // Only the most recently added remaining value sets the target. For example,
                    // adding a w.f and then a w.d_2 targets 0.1f, and removing the w.d_2 makes the
                    // w.f latest, which targets 0.08f.
                    val latest = interactions.lastOrNull()
                    val previous = layer.e
                    // Nothing is started when the latest value equals the one already handled.
                    if (previous != latest) {
                        if (latest != null) {
                            (layer.b as u0.c0_2).a()
                            val isPrimary = latest is w.f
                            val targetValue = if (isPrimary) 0.08f else if (latest is w.d_2) 0.1f else if (latest is w.b_2) 0.16f else 0.0f
                            var spec: x1_2 = t0.f.a
                            if (!isPrimary) {
                                if (latest is w.d_2) {
                                    spec = x1_2(45, q.x_2.b, 2)
                                } else if (latest is w.b_2) {
                                    spec = x1_2(45, q.x_2.b, 2)
                                }
                            }
                            p8.x_2.r(scope, null, m5.w_2(layer, targetValue, spec, null), 3)
                        } else {
                            // When the list empties, the spec uses 150 only if the previous latest
                            // value was a w.b_2, and t0.f.a otherwise.
                            val lastInteraction = layer.e as w.h?
                            var spec: x1_2 = t0.f.a
                            if (lastInteraction !is w.f && lastInteraction !is w.d_2 && lastInteraction is w.b_2) {
                                spec = x1_2(150, q.x_2.b, 2)
                            }
                            p8.x_2.r(scope, null, androidx.lifecycle.i0_2(layer, spec, null, 19), 3)
                        }
                        // Storing latest here is what lets the check above skip repeats.
                        layer.e = latest
                    }
                }
            }
            else -> {
                // For any other tag, arg is true while some w.d_2 added to source has not yet been
                // removed by a w.e_2 whose a refers to it.
                val interaction = value as w.h
                val source = source as ArrayList<w.h>
                if (interaction is w.d_2) {
                    source.add(interaction)
                } else if (interaction is w.e_2) {
                    source.remove(interaction.a)
                }
                (arg as MutableState<Any?>).value = source.isNotEmpty()
            }
        }
    }
}
