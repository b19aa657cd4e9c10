/*
 * Runs one of several composable or span-setting bodies, chosen by `kind`. Each body casts the
 * untyped `first` and `second` fields and the call arguments `p1` to `p3` to the types it expects.
 * Kinds 0 and 4 build and return a value. Kind 3 sets a typeface span on a Spannable. Kinds 1 and
 * 2, and any other kind value, emit text rows or a menu and return Unit. Across the bodies, a
 * value read with composer.L() is reused unless it is the `empty` sentinel or a tracked input
 * changed; otherwise it is rebuilt and passed to composer.g0, and each W call is matched by
 * p(false) and each Z call by p(true).
 */
package app.ui

import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.theme.AppColors
import data.dto.Citation
import kotlinx.coroutines.CoroutineScope
import u0.c4_2
import u0.d4_2
import u0.t3_2

// One class holding several composable bodies; `kind` selects which one runs.
class ComposeBlock(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : e8.f {

    /**
     * Dispatches on `kind`. If `first`, `second` or an argument has the wrong type for the chosen
     * kind, the matching cast throws ClassCastException.
     */
    override fun b(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 takes the composer from p2 and ignores p1 and p3. It returns the value
                // built by i2.h0_2.a from the base modifier, the interaction source and the cached
                // handler.
                val observer = first as PointerObserver
                val interactionSource = second as w.i_2

                val composer = p2 as x0.f0_2

                composer.W(-102778667)

                val empty = x0.j_2.a

                // The coroutine scope and pointerState are created only when composer.L() yields
                // the `empty` sentinel; any other value read here is reused as it is.
                var scopeValue = composer.L()
                if (scopeValue === empty) {
                    scopeValue = x0.p_2.m(composer)
                    composer.g0(scopeValue)
                }
                val coroutineScope = scopeValue as CoroutineScope

                var stateValue = composer.L()
                if (stateValue === empty) {
                    stateValue = x0.p_2.u(null)
                    composer.g0(stateValue)
                }
                val pointerState = stateValue as MutableState<Any?>

                val observerState = x0.p_2.z(observer, composer)

                // disposeEffect is rebuilt when composer.f reports that interactionSource changed,
                // so the effect passed to x0.p_2.c is always bound to the current source and to
                // pointerState.
                val sourceChanged = composer.f(interactionSource)
                var disposeEffect = composer.L()
                if (sourceChanged || disposeEffect === empty) {
                    disposeEffect = a6.d_2(8, pointerState, interactionSource)
                    composer.g0(disposeEffect)
                }
                x0.p_2.c(interactionSource, disposeEffect as Function1<Any?, Any?>, composer)

                // Kotlin's infix `or` does not short-circuit, so all three composer checks run on
                // every pass. The handler is rebuilt if any of the scope, the source or the
                // observer state changed.
                val handlerChanged =
                    composer.h(coroutineScope) or composer.f(interactionSource) or composer.f(observerState)
                var handlerValue = composer.L()
                if (handlerChanged || handlerValue === empty) {
                    handlerValue = ObserverPointerHandler(coroutineScope, pointerState, interactionSource, observerState)
                    composer.g0(handlerValue)
                }
                val handler = handlerValue as PointerInputEventHandler

                val result = i2.h0_2.a(o1.l_2.a, interactionSource, handler)
                // Closes the group opened by W(-102778667) before the result is returned.
                composer.p(false)

                return result
            }

            1 -> {
                // Kind 1 draws a bar followed by `text` inside a row, reading colors from
                // AppColors, and returns Unit.
                val text = first as String
                val colors = second as AppColors

                val composer = p2 as x0.f0_2

                val base = o1.l_2.a
                val rowModifier = y.b_2.v(y.k1_2.b(base, 1.0f), 0.0f, 6f, 0.0f, 0.0f, 13)

                val rowPolicy = y.f1_2.a(y.h.a, o1.b_2.n, composer, 0)
                val keyHash = java.lang.Long.hashCode(composer.T)
                val locals = composer.l()
                val materialized = o1.a_2.c(rowModifier, composer)

                val factory = o2.f.b

                // Node setup sequence: Z() opens the node, k(factory) runs when composer.S is true
                // and j0() runs otherwise. Five x0.p_2 calls then apply the policy, locals, hash,
                // reuse key and modifier against the o2.f keys. Kind 2 repeats this block for each
                // nested layout.
                composer.Z()

                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.j0()
                }
                x0.p_2.B(o2.f.f, rowPolicy, composer)
                x0.p_2.B(o2.f.e, locals, composer)
                x0.p_2.B(o2.f.g, keyHash, composer)
                x0.p_2.x(composer, o2.f.h)
                x0.p_2.B(o2.f.d, materialized, composer)

                // The bar's size argument depends on text length: more than 400 characters gives
                // 160f, otherwise 60f. For example, 401 characters gives 160f and exactly 400
                // gives 60f.
                val bar = s.n_2.d(
                    y.k1_2.c(y.k1_2.k(2f), if (text.length > 400) 160f else 60f),
                    colors.u,
                    v1.y_2.b,
                )
                y.b_2.e(bar, composer)

                val textStyle = (composer.j(d4_2.a) as c4_2).l
                val textColor = colors.m

                t3_2.b(
                    text,
                    y.b_2.v(base, 10f, 0.0f, 0.0f, 0.0f, 14),
                    textColor,
                    0L,
                    0L,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    textStyle,
                    composer,
                    48,
                    0,
                    131064,
                )
                // p(true) closes the row node opened by Z(); kind 1 opens no W group.
                composer.p(true)

                return Unit
            }

            2 -> {
                // Kind 2 renders one Citation as a column. The column holds a row with a number
                // badge and the title, then an optional page label, an optional excerpt row with a
                // side bar, and a trailing spacer.
                val entry = first as Citation
                val colors = second as AppColors

                val composer = p2 as x0.f0_2
                val flags = p3 as Int

                // shouldCompose is false only when bit 0x10 is set and bit 0x01 is clear. For
                // example, flags 16 gives false, while 17 and 0 both give true. When composer.O
                // returns false, the whole body is skipped and composer.R() runs instead.
                val shouldCompose = (flags and 0x11) != 16
                val forceBit = flags and 1

                if (composer.O(forceBit, shouldCompose)) {
                    val margin = y.b_2.g
                    val base = o1.l_2.a
                    val marginModifier = y.b_2.A(base, margin)
                    // spacing is used twice: as the column's first padding argument and as the
                    // height of the final spacer.
                    val spacing = 20f
                    val columnModifier = y.b_2.s(marginModifier, spacing, 18f)

                    val columnPolicy = y.q_2.a(y.h.c, o1.b_2.q, composer, 0)
                    val columnHash = java.lang.Long.hashCode(composer.T)
                    val columnLocals = composer.l()
                    val columnMaterialized = o1.a_2.c(columnModifier, composer)

                    val factory = o2.f.b

                    composer.Z()

                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.j0()
                    }
                    val setPolicy = o2.f.f
                    x0.p_2.B(setPolicy, columnPolicy, composer)
                    val setLocals = o2.f.e
                    x0.p_2.B(setLocals, columnLocals, composer)
                    val setHash = o2.f.g
                    x0.p_2.B(setHash, columnHash, composer)
                    val reuseHash = o2.f.h
                    x0.p_2.x(composer, reuseHash)
                    val setModifier = o2.f.d
                    x0.p_2.B(setModifier, columnMaterialized, composer)

                    val verticalAlignment = o1.b_2.o
                    val startArrangement = y.h.a
                    // The row passes 48 where the other layouts pass 0, and it uses vertical
                    // alignment o1.b_2.o instead of o1.b_2.n.
                    val rowPolicy = y.f1_2.a(startArrangement, verticalAlignment, composer, 48)
                    val rowHash = java.lang.Long.hashCode(composer.T)
                    val rowLocals = composer.l()
                    val rowMaterialized = o1.a_2.c(base, composer)

                    composer.Z()

                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.j0()
                    }
                    x0.p_2.B(setPolicy, rowPolicy, composer)
                    x0.p_2.B(setLocals, rowLocals, composer)
                    x0.p_2.B(setHash, rowHash, composer)
                    x0.p_2.x(composer, reuseHash)
                    x0.p_2.B(setModifier, rowMaterialized, composer)

                    // The badge shows entry.a as text, drawn over colors.h with colors.i as the
                    // text color.
                    val numberText = entry.a.toString()

                    val textStyles = d4_2.a
                    val numberStyle = (composer.j(textStyles) as c4_2).o
                    val badgeTextColor = colors.i
                    val badgeBackground = colors.h
                    val shape = v1.y_2.b

                    val badgeModifier = s.n_2.d(
                        base,
                        badgeBackground,
                        shape,
                    )
                    // thickness is shared by the badge's second padding argument and the excerpt
                    // bar's first size argument.
                    val thickness = 2f

                    t3_2.b(
                        numberText,
                        y.b_2.s(badgeModifier, 6f, thickness),
                        badgeTextColor,
                        0L,
                        0L,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        numberStyle,
                        composer,
                        0,
                        0,
                        131064,
                    )
                    y.b_2.e(y.k1_2.k(10f), composer)

                    val title = entry.b_3
                    val titleStyle = (composer.j(textStyles) as c4_2).i
                    val titleColor = colors.c

                    if (!(1.0f > 0.0f)) {
                        z.a_2.a(
                            "invalid weight; must be greater than zero"
                        )
                    }

                    t3_2.b(
                        title,
                        y.t0_2(1.0f, true),
                        titleColor,
                        0L,
                        0L,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        titleStyle,
                        composer,
                        0,
                        0,
                        131064,
                    )
                    // Closes the badge-and-title row; the page label and excerpt that follow sit
                    // directly in the column.
                    composer.p(true)

                    val page: Number? = entry.d

                    // The two branches use keys that differ by one, and each calls p(false), so
                    // one group is opened and closed whether or not a page exists.
                    if (page == null) {
                        composer.W(-347922176)
                        composer.p(false)
                    } else {
                        composer.W(-347922175)

                        // page can be any Number, and toInt truncates a fractional value, so a
                        // page of 3.7 is shown as "Page 3".
                        val pageNumber = page.toInt()
                        y.b_2.e(y.k1_2.c(base, 4f), composer)

                        val pageLabel = "Page " + pageNumber
                        val pageStyle = (composer.j(textStyles) as c4_2).o

                        t3_2.b(
                            pageLabel,
                            null,
                            i6.a_2.a(colors),
                            0L,
                            0L,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            pageStyle,
                            composer,
                            0,
                            0,
                            131066,
                        )
                        composer.p(false)
                    }

                    var excerpt: String? = entry.e
                    // The excerpt is treated as absent when it is null or when m8.h.m0 returns
                    // true for it; both cases lead to the same empty branch.
                    if (excerpt == null || m8.h.m0(excerpt)) {
                        excerpt = null
                    }

                    // The keys again differ by one, so each branch opens and closes exactly one
                    // group.
                    if (excerpt == null) {
                        composer.W(-347686824)
                        composer.p(false)
                    } else {
                        composer.W(-347686823)

                        y.b_2.e(y.k1_2.c(base, 14f), composer)

                        val excerptPolicy = y.f1_2.a(startArrangement, o1.b_2.n, composer, 0)
                        val excerptHash = java.lang.Long.hashCode(composer.T)
                        val excerptLocals = composer.l()
                        val excerptMaterialized = o1.a_2.c(base, composer)

                        composer.Z()

                        if (composer.S) {
                            composer.k(factory)
                        } else {
                            composer.j0()
                        }
                        x0.p_2.B(setPolicy, excerptPolicy, composer)
                        x0.p_2.B(setLocals, excerptLocals, composer)
                        x0.p_2.B(setHash, excerptHash, composer)
                        x0.p_2.x(composer, reuseHash)
                        x0.p_2.B(setModifier, excerptMaterialized, composer)

                        // Excerpt bar size: an excerpt longer than 260 characters gives 220f,
                        // otherwise 90f. For example, 261 characters gives 220f and 260 gives 90f.
                        val excerptBar = s.n_2.d(
                            y.k1_2.c(
                                y.k1_2.k(thickness),
                                if (excerpt.length > 260) 220f else 90f,
                            ),
                            colors.u,
                            shape,
                        )
                        y.b_2.e(excerptBar, composer)

                        val excerptStyle = (composer.j(textStyles) as c4_2).k
                        val excerptColor = colors.m

                        t3_2.b(
                            excerpt,
                            y.b_2.v(base, 12f, 0.0f, 0.0f, 0.0f, 14),
                            excerptColor,
                            0L,
                            0L,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            excerptStyle,
                            composer,
                            48,
                            0,
                            131064,
                        )
                        // p(true) closes the excerpt row node, and the following p(false) closes
                        // the group opened by W(-347686823).
                        composer.p(true)
                        composer.p(false)
                    }
                    y.b_2.e(y.k1_2.c(base, spacing), composer)
                    // Closes the outer column after the trailing spacer of `spacing`, which is
                    // 20f.
                    composer.p(true)
                } else {
                    composer.R()
                }
                return Unit
            }

            3 -> {
                // Kind 3 uses no composer. It reads a span style from p1 and a range from p2 and
                // p3, resolves a Typeface and attaches it to `text` over start until end.
                val text = first as Spannable
                val resolver = second as a0.j_2

                val spanStyle = p1 as z2.e0_2
                val start = p2 as Int
                val end = p3 as Int

                val family = spanStyle.f
                // Fallbacks for missing style fields: weight becomes d3.s_2.j, font style becomes
                // 0 and synthesis becomes 65535.
                val weight = spanStyle.c ?: d3.s_2.j
                val fontStyle = spanStyle.d?.a ?: 0
                val fontSynthesis = spanStyle.e?.a ?: 65535

                val typefaceCache = resolver.f as h3.c_2
                val resolved = (typefaceCache.e as d3.j_2).b(family, weight, fontStyle, fontSynthesis)

                val typeface: Typeface

                // A d3.c0_2 result supplies its typeface directly through field e. Any other
                // result is wrapped in an a0.g_2 together with the previous typefaceCache.j. That
                // holder is stored back into j, and its h_2 field supplies the typeface.
                if (resolved !is d3.c0_2) {
                    val previous = typefaceCache.j
                    val holder = a0.g_2(resolved, previous)

                    typefaceCache.j = holder
                    typeface = holder.h_2 as Typeface
                } else {
                    typeface = resolved.e as Typeface
                }
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted exactly at start
                // or end is not covered by the span.
                text.setSpan(
                    c3.b_2(1, typeface),
                    start,
                    end,
                    33,
                )
                return Unit
            }

            4 -> {
                // Kind 4 wraps `target` in a state and animates an offset toward its value. It
                // returns the o1.o_2 that applyOffset builds from a provider of the animated
                // value.
                val target = first as Function0<Any?>
                val applyOffset = second as Function1<Any?, Any?>

                val composer = p2 as x0.f0_2

                composer.W(759876635)

                val empty = x0.j_2.a

                var targetValue = composer.L()
                if (targetValue === empty) {
                    targetValue = x0.p_2.o(target)
                    composer.g0(targetValue)
                }
                val targetState = targetValue as x0.l2_2

                var animatableValue = composer.L()
                if (animatableValue === empty) {
                    // The animatable starts from the `a` field of the target's current u1.b_2
                    // value, read only when the animatable is first created. Later target changes
                    // reach it only through the effect below.
                    val initial = (targetState.value as u1.b_2).a
                    val initialOffset = u1.b_2(initial)
                    val converter = p0.j0_2.b
                    val threshold = p0.j0_2.c
                    val thresholdOffset = u1.b_2(threshold)
                    animatableValue = q.c_2(initialOffset, converter, thresholdOffset, 8)
                    composer.g0(animatableValue)
                }
                val animatable = animatableValue as q.c_2

                val animatableChanged = composer.h(animatable)
                var effect = composer.L()
                // The effect is rebuilt when composer.h reports a new animatable. It is launched
                // through x0.p_2.f keyed on Unit.
                if (animatableChanged || effect === empty) {
                    effect = a6.g_2(targetState, animatable, null, 9)
                    composer.g0(effect)
                }
                x0.p_2.f(effect as Function2<Any?, Any?, Any?>, Unit, composer)

                val animationState = animatable.c
                val stateChanged = composer.f(animationState)
                var offsetProvider = composer.L()
                if (stateChanged || offsetProvider === empty) {
                    // applyOffset receives a lambda built from animatable.c rather than a fixed
                    // offset, and that lambda is rebuilt when composer.f reports that animatable.c
                    // changed.
                    offsetProvider = m5.u_2(animationState, 1)
                    composer.g0(offsetProvider)
                }
                val result = applyOffset.invoke(offsetProvider as Function0<Any?>) as o1.o_2
                // Closes the group opened by W(759876635) before the result is returned.
                composer.p(false)

                return result
            }

            else -> {
                // Any kind other than 0 to 4 builds a menu from builderBlock and menuColors. It
                // uses the same flags test as kind 2 and calls composer.R() when composer.O
                // returns false.
                val builderBlock = first as Function1<Any?, Any?>
                val menuColors = second as t.c_2

                val composer = p2 as x0.f0_2
                val flags = p3 as Int

                if (composer.O(
                        flags and 1,
                        (flags and 0x11) != 16,
                    )
                ) {
                    // The builder is created only when composer.L() yields the `empty` sentinel;
                    // otherwise the stored instance is reused.
                    var builderValue = composer.L()

                    if (builderValue === x0.j_2.a) {
                        builderValue = t.e_2()
                        composer.g0(builderValue)
                    }
                    val builder = builderValue as t.e_2
                    // The builder is kept across passes, so it is cleared before `builderBlock`
                    // refills it; without this, items from earlier passes would pile up.
                    builder.a.clear()
                    builderBlock.invoke(builder)
                    // After builderBlock has refilled the builder, it is rendered with menuColors
                    // and the composer.
                    builder.a(menuColors, composer, 0)
                } else {
                    composer.R()
                }
                return Unit
            }
        }
    }
}
