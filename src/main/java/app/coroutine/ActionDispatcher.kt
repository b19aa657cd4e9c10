/*
 * Packs many small callbacks into one Function1 type: each instance holds an integer kind and two
 * captured values, and invoke casts those values and its single argument to whatever the chosen
 * branch needs. The branches register navigation routes and build pop-up options, resolve a font
 * through weight matching, a cache and a platform fallback, draw or place layout children, combine
 * window insets, register lazy list items, add listeners and lifecycle observers, and launch
 * coroutines. Several branches return an x0_2 built from a distinct tag and the same captured
 * pair. Kind 23 builds a kind 26 instance that later runs actions either inline on the registering
 * thread or through a coroutine scope.
 */
package app.coroutine

import a3.o_2
import android.graphics.Typeface
import androidx.credentials.playservices.controllers.ResponseUtils
import app.chat2.ChatUiState
import app.chat2.DocumentItemContent
import app.chat2.ItemGetter
import app.chat2.ItemListContent
import app.theme.AppColors
import theme.ThemeMode
import app.core.ComposeScope
import app.state.x0_2
import app.state.y0_2
import d3.a0_2
import d3.b0_2
import d3.c0_2
import d3.d0_2
import d3.j_2
import d3.l_2
import d3.s_2
import d3.u_2
import app.ui.a1_2
import app.ui.c1
import app.ui.g1_2
import app.ui.h2_2
import app.ui.i2_2
import app.ui.n0_2
import app.ui.v_2
import java.util.NoSuchElementException
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import l5.q_2
import l5.r_2
import l5.t_2
import m2.e1_2
import m2.f1_2
import n.l0_2
import o2.h0_2
import p0.p_2
import q.g0_2
import q.n1_2
import q.q1_2
import q.s1_2
import q.t1_2
import q.z0_2
import x0.l2_2
import androidx.compose.runtime.MutableState
import z2.e0_2
import z2.j0_2

/**
 * kind chooses the branch in invoke, and firstArg, secondArg and p1 must have the types that branch
 * casts them to, otherwise a ClassCastException is thrown.
 */
class ActionDispatcher(
    @JvmField val kind: Int,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?
) : Function1<Any?, Any?> {

    // Same as the primary constructor, with the two arguments given in reverse order.
    constructor(kind: Int, secondArg: Any?, firstArg: Any?, swapped: Boolean) : this(kind, firstArg, secondArg)

    /**
     * Builds a kind 9 instance, so range becomes firstArg and state becomes secondArg, which is
     * the order that branch casts them in.
     */
    constructor(manager: i2_2, range: z2.e_2, state: e0.b1_2) : this(9, range, state)

    /**
     * Chooses a branch from kind and returns either Unit or a value built from the captured pair.
     * Any kind with no branch of its own, including negative ones, falls through to the drawing
     * code in the else branch.
     */
    override fun invoke(
        p1: Any?
    ): Any? {
        when (kind) {
            0 -> {
                // Registers the routes "login", "chat" and "library" on the builder. Each route
                // gets a ComposableRoute that shares holder and navController and differs only by
                // its index, 0, 1 or 2.
                val holder = firstArg as ComposeScope
                val navController = secondArg as t_2
                val builder = p1 as r_2
                val screen = ComposableRoute(holder, navController, 0)
                y6.a_2.v(builder, "login", i1.f(-1883570281, screen, true))
                val screen2 = ComposableRoute(holder, navController, 1)
                y6.a_2.v(builder, "chat", i1.f(543504640, screen2, true))
                val screen3 = ComposableRoute(holder, navController, 2)
                y6.a_2.v(builder, "library", i1.f(828640543, screen3, true))
                return Unit
            }
            1 -> {
                val entry = firstArg as b0.d_2
                val state = secondArg as b0.e_2
                val unit = Unit
                // Each pending value is run and then set to null, so it runs only once per
                // assignment. If both are already null, the branch does nothing but return Unit.
                val transition = entry.s
                if (transition != null) {
                    transition.b()
                }
                entry.s = null
                val job = state.b
                if (job != null) {
                    job.R(unit)
                }
                state.b = null
                return unit
            }
            2 -> {
                // Calls holder.g.i with the key first, then returns an x0_2 tagged 0 that captures
                // the same holder and key.
                val holder = firstArg as y0_2
                val key = secondArg
                holder.g.i(key)
                return x0_2(0, holder, key)
            }
            3 -> {
                val mapper = firstArg as l1.f
                val keyFn = secondArg as l1.c_2
                @Suppress("UNCHECKED_CAST")
                val source = p1 as Map<String, List<Any?>>
                return y0_2(mapper, source, keyFn)
            }
            4 -> {
                // Resolves a font request in two stages. If type.a is an l_2, a font is chosen
                // from its family list and loaded through the cache. Otherwise the result stays
                // null and a platform typeface is looked up by family name further below.
                val resolver = firstArg as j_2
                val type = secondArg as a0_2
                val block = p1 as Function1<Any?, Any?>
                val cache = resolver.d
                val loader = resolver.a
                val loadFailedEffect = resolver.f
                val font = type.a
                var result: Any?
                if (font !is l_2) {
                    result = null
                } else {
                    var family: List<*> = font.h
                    val weight = type.b_3
                    val style = type.c
                    // Fonts matching both the requested weight and style
                    var matching = ArrayList<Any?>(family.size)
                    // An exact hit needs the same weight object and the same style; the equality
                    // check on a is by equals, not by numeric distance.
                    for (i in 0 until family.size) {
                        val candidate = family[i]
                        if ((candidate as d3.x_2).a == weight && candidate.b == style) {
                            matching.add(candidate)
                        }
                    }
                    // When there is no exact hit, candidates with the requested style are kept if
                    // any exist, and the search runs over those. If none have that style, the
                    // whole family stays in play and the style is ignored.
                    if (matching.isEmpty()) {
                        val sameStyle = ArrayList<Any?>(family.size)
                        for (i in 0 until family.size) {
                            val candidate = family[i]
                            if ((candidate as d3.x_2).b == style) {
                                sameStyle.add(candidate)
                            }
                        }
                        if (!sameStyle.isEmpty()) {
                            family = sameStyle
                        }
                        val requested = weight.e
                        // The request is compared against s_2.f and s_2.g to pick one of three
                        // search orders. Each scan keeps the closest weight below the request and
                        // the closest above it, and stops early on an exact numeric match, which
                        // sets both.
                        if (weight.a(s_2.f) < 0) {
                            // Light request: prefer the closest lighter weight, then the closest heavier one
                            var below: s_2? = null
                            var above: s_2? = null
                            for (i in 0 until family.size) {
                                val candidate = (family[i] as d3.x_2).a
                                val candidateWeight = candidate.e
                                if (candidateWeight.compareTo(requested) < 0) {
                                    if (below == null || candidateWeight.compareTo(below.e) > 0) {
                                        below = candidate
                                    }
                                } else {
                                    if (candidateWeight.compareTo(requested) <= 0) {
                                        below = candidate
                                        above = below
                                        break
                                    }
                                    if (above == null || candidateWeight.compareTo(above.e) < 0) {
                                        above = candidate
                                    }
                                }
                            }
                            // Example: a request for 300 with family weights 100 and 500 gives
                            // below 100 and above 500, so 100 is chosen. If nothing lies below,
                            // the closest heavier weight is used instead.
                            if (below == null) {
                                below = above
                            }
                            // Every family entry whose weight equals the chosen one is kept. If
                            // the family is empty, below is null and matching stays empty.
                            matching = ArrayList(family.size)
                            for (i in 0 until family.size) {
                                val candidate = family[i]
                                if ((candidate as d3.x_2).a == below) {
                                    matching.add(candidate)
                                }
                            }
                        } else {
                            val boundary = s_2.g
                            if (weight.a(boundary) > 0) {
                                // Heavy request: prefer the closest heavier weight, then the closest lighter one
                                var below: s_2? = null
                                var above: s_2? = null
                                for (i in 0 until family.size) {
                                    val candidate = (family[i] as d3.x_2).a
                                    val candidateWeight = candidate.e
                                    if (candidateWeight.compareTo(requested) < 0) {
                                        if (below == null || candidateWeight.compareTo(below.e) > 0) {
                                            below = candidate
                                        }
                                    } else {
                                        if (candidateWeight.compareTo(requested) <= 0) {
                                            below = candidate
                                            above = below
                                            break
                                        }
                                        if (above == null || candidateWeight.compareTo(above.e) < 0) {
                                            above = candidate
                                        }
                                    }
                                }
                                // Unlike the light branch, this one prefers above. Example: a
                                // request for 800 with weights 500 and 900 picks 900, and 500 is
                                // used only when nothing heavier exists.
                                if (above != null) {
                                    below = above
                                }
                                matching = ArrayList(family.size)
                                for (i in 0 until family.size) {
                                    val candidate = family[i]
                                    if ((candidate as d3.x_2).a == below) {
                                        matching.add(candidate)
                                    }
                                }
                            } else {
                                // Medium request: look among weights up to the boundary first
                                var below: s_2? = null
                                // Only weights at or below boundary.e are considered in this first
                                // pass, and above is again preferred. Example: with boundary 500,
                                // a request for 400 and weights 300, 450 and 600, the pass picks
                                // 450, and 600 is never looked at.
                                var above: s_2? = null
                                for (i in 0 until family.size) {
                                    val candidate = (family[i] as d3.x_2).a
                                    if (candidate.e.compareTo(boundary.e) <= 0) {
                                        val candidateWeight = candidate.e
                                        if (candidateWeight.compareTo(requested) < 0) {
                                            if (below == null || candidateWeight.compareTo(below.e) > 0) {
                                                below = candidate
                                            }
                                        } else {
                                            if (candidateWeight.compareTo(requested) <= 0) {
                                                below = candidate
                                                above = below
                                                break
                                            }
                                            if (above == null || candidateWeight.compareTo(above.e) < 0) {
                                                above = candidate
                                            }
                                        }
                                    }
                                }
                                // If nothing at or below the boundary exists, both stay null. The
                                // filter below then matches nothing, and that empty result
                                // triggers the second pass.
                                if (above != null) {
                                    below = above
                                }
                                matching = ArrayList(family.size)
                                for (i in 0 until family.size) {
                                    val candidate = family[i]
                                    if ((candidate as d3.x_2).a == below) {
                                        matching.add(candidate)
                                    }
                                }
                                if (matching.isEmpty()) {
                                    // Then among weights from the boundary upwards
                                    val lowerBound = s_2.g
                                    // Second pass over weights at or above s_2.g, again preferring
                                    // the closest heavier weight and falling back to the closest
                                    // lighter one.
                                    var lower: s_2? = null
                                    var upper: s_2? = null
                                    for (i in 0 until family.size) {
                                        val candidate = (family[i] as d3.x_2).a
                                        if (lowerBound == null || candidate.e.compareTo(lowerBound.e) >= 0) {
                                            val candidateWeight = candidate.e
                                            if (candidateWeight.compareTo(requested) < 0) {
                                                if (lower == null || candidateWeight.compareTo(lower.e) > 0) {
                                                    lower = candidate
                                                }
                                            } else {
                                                if (candidateWeight.compareTo(requested) <= 0) {
                                                    lower = candidate
                                                    upper = lower
                                                    break
                                                }
                                                if (upper == null || candidateWeight.compareTo(upper.e) < 0) {
                                                    upper = candidate
                                                }
                                            }
                                        }
                                    }
                                    if (upper != null) {
                                        lower = upper
                                    }
                                    matching = ArrayList(family.size)
                                    for (i in 0 until family.size) {
                                        val candidate = family[i]
                                        if ((candidate as d3.x_2).a == lower) {
                                            matching.add(candidate)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The first matching entry is the one loaded, and the cache is keyed by a
                    // d3.e_2 wrapper around it.
                    val cacheClient = cache.a
                    val matchingFonts: r7.i_2
                    // An empty match list skips the cache and goes straight to
                    // loadFailedEffect.e(type).
                    if (matching.size > 0) {
                        val variationSettings = matching[0] as d3.x_2
                        val fontMap = cacheClient.h_2 as o_2
                        var value: Any? = null
                        var cached = false
                        // The lookup holds the fontMap lock and checks the f_2 store first, then
                        // the g store. A hit in either counts as cached even if the stored value
                        // is null, so a load that failed once is not retried.
                        synchronized(fontMap) {
                            val key = d3.e_2(variationSettings)
                            var entry = (cacheClient.f_2 as n.t_2).a(key) as d3.d_2?
                            if (entry == null) {
                                entry = (cacheClient.g as l0_2).g(key) as d3.d_2?
                            }
                            if (entry != null) {
                                value = entry.a
                                cached = true
                            }
                        }
                        if (!cached) {
                            // Any exception from loader.c is replaced by loadFailedEffect.e(type),
                            // so a failing load does not escape this branch.
                            value = try {
                                loader.c(variationSettings)
                            } catch (ignored: Exception) {
                                loadFailedEffect.e(type)
                            }
                            val key = d3.e_2(variationSettings)
                            // The store happens in a second locked section, separate from the
                            // lookup. Two threads that both miss can therefore both load, and the
                            // later write wins. A null value goes into the g store, and a non-null
                            // one into the f_2 store.
                            synchronized(cacheClient.h_2 as o_2) {
                                if (value == null) {
                                    (cacheClient.g as l0_2).m(key, d3.d_2(null))
                                } else {
                                    (cacheClient.f_2 as n.t_2).b(key, d3.d_2(value))
                                }
                            }
                        }
                        // A null value, whether cached or freshly loaded, is replaced by
                        // loadFailedEffect.e(type) before the typeface is built with type.d, the
                        // chosen entry, and the requested weight and style.
                        val loaded = if (value == null) loadFailedEffect.e(type) else value
                        val typeface = r9.g_2.P(type.d, loaded, variationSettings, type.b_3, type.c)
                        matchingFonts = r7.i_2(null, typeface)
                    } else {
                        val loaded = loadFailedEffect.e(type)
                        matchingFonts = r7.i_2(null, loaded)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val loadResult = matchingFonts.e as List<Any?>?
                    val parsedFont = matchingFonts.f
                    // A null first element turns the parsed font into a finished c0_2 straight
                    // away.
                    if (loadResult == null) {
                        result = c0_2(parsedFont, true)
                    } else {
                        val font1 = d3.c_2(loadResult, parsedFont, type, cache.a, block, loader)
                        p8.x_2.r(cache.b, null, SuspendBlock(font1, null, 3), 1)
                        result = b0_2(font1)
                    }
                }
                if (result == null) {
                    // This is the fallback for requests whose family is not an l_2. The lookup
                    // path is chosen by the e field of resolver.e.f_2.
                    val fontLoadingStrategy = resolver.e.f_2 as o_2
                    val fontMatcher = type.a
                    val style = type.c
                    val weight = type.b_3
                    val platformResult: c0_2?
                    if (fontMatcher != null && fontMatcher !is d3.f) {
                        if (fontMatcher !is u_2) {
                            platformResult = null
                        } else {
                            val typeface: Typeface? = when (fontLoadingStrategy.e) {
                                // When e equals 12, o_2.f is given the family name, weight and
                                // style directly, and no name suffix is tried.
                                12 -> o_2.f(fontMatcher.h, weight, style)
                                else -> {
                                    // Try the weight-suffixed family name first, e.g. "name-light"
                                    var name = fontMatcher.h
                                    // Weights are bucketed by hundreds: 0 to 199 add "-thin", 200
                                    // to 399 add "-light", 500 to 599 add "-medium", and 800 to
                                    // 1099 add "-black". Buckets 4, 6 and 7, and anything else,
                                    // keep the plain name. Example: weight 300 gives bucket 3 and
                                    // the suffix "-light".
                                    val weightBucket = weight.e / 100
                                    if (weightBucket >= 0 && weightBucket < 2) {
                                        name = name + "-thin"
                                    } else if (2 <= weightBucket && weightBucket < 4) {
                                        name = name + "-light"
                                    } else if (weightBucket != 4) {
                                        if (weightBucket == 5) {
                                            name = name + "-medium"
                                        } else if ((6 > weightBucket || weightBucket >= 8) && (8 <= weightBucket && weightBucket < 11)) {
                                            name = name + "-black"
                                        }
                                    }
                                    var candidate: Typeface? = null
                                    if (name.length != 0) {
                                        candidate = o_2.i(name, weight, style)
                                        // A suffixed lookup that only returns the default typeface
                                        // for this style, or the same typeface as a null name, is
                                        // treated as a miss, so the plain family name is tried
                                        // next.
                                        if (candidate == Typeface.create(Typeface.DEFAULT, a.a_2.f0(weight, style))
                                            || candidate == o_2.i(null, weight, style)
                                        ) {
                                            candidate = null
                                        }
                                    }
                                    if (candidate == null) {
                                        candidate = o_2.i(fontMatcher.h, weight, style)
                                    }
                                    candidate
                                }
                            }
                            platformResult = c0_2(typeface, true)
                        }
                    } else {
                        val typeface = when (fontLoadingStrategy.e) {
                            12 -> o_2.f(null, weight, style)
                            else -> o_2.i(null, weight, style)
                        }
                        platformResult = c0_2(typeface, true)
                    }
                    // platformResult is null only for a non-null family that is neither d3.f nor
                    // u_2.
                    if (platformResult == null) {
                        throw IllegalStateException("Could not load font")
                    }
                    result = platformResult
                }
                return result
            }
            5 -> {
                // Updates the cache entry for type under the f_2 lock: a result whose b() is true
                // is stored in g, and any other result removes the entry.
                val cache = firstArg as b0.a0_2
                val type = secondArg as a0_2
                val result = p1 as d0_2
                synchronized(cache.f_2 as o_2) {
                    if (result.b()) {
                        (cache.g as n.t_2).b(type, result)
                    } else {
                        (cache.g as n.t_2).c(type)
                    }
                }
                return Unit
            }
            6 -> {
                val editor = firstArg as a1_2
                val cursorBuffer = secondArg as v1.o_2
                val drawScope = p1 as h0_2
                // drawScope.a() is always called. The draw with cursorBuffer happens only while
                // editor.s or editor.t holds true.
                drawScope.a()
                if ((editor.s.value as Boolean) || (editor.t.value as Boolean)) {
                    x1.d_2.y(drawScope, cursorBuffer, 0L, 0L, 0.0f, null, 126)
                }
                return Unit
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val annotations = firstArg as List<Any?>
                val state = secondArg as c1
                val placementScope = p1 as e1_2
                // v_2.l returns a list of pairs, or null, in which case nothing is placed. Each
                // pair holds a placeable and an optional offset provider, and the provider is
                // called at placement time; a null provider places the child at offset 0L.
                val placeables = v_2.l(annotations, state.a)
                if (placeables != null) {
                    val size = placeables.size
                    for (i in 0 until size) {
                        val pair = placeables[i] as r7.i_2
                        val placeable = pair.e as f1_2
                        val offset = pair.f as Function0<Any?>?
                        e1_2.h(placementScope, placeable, if (offset != null) (offset.invoke() as l3.j_2).a else 0L)
                    }
                }
                return Unit
            }
            8 -> {
                // Returns an x0_2 tagged 1 that captures the holder and source; nothing else
                // happens until that value is used.
                val holder = firstArg as MutableState<Any?>
                val source = secondArg as w.i_2
                return x0_2(1, holder, source)
            }
            9 -> {
                val range = firstArg as z2.e_2
                val state = (secondArg as e0.b1_2).b
                val measureScope = p1 as g1_2
                // Builds a chain of inset values. The a part always joins when insets are present.
                // The b, c and d parts join only when bits 1, 2 and 4 of state.h() are set.
                // Example: h() = 5 includes b and d and skips c.
                val insetsSource = range.a as z2.m_2
                val insets = insetsSource.a()
                val first: e0_2? = if (insets != null) insets.a else null
                // insetsSource.a() is read again for each part, so every read can see a newer
                // value. Each link uses c() to join the accumulated value with the next part, and
                // a null accumulated value passes the next part through unchanged.
                var second: e0_2? = if ((state.h() and 1) != 0) insetsSource.a()?.b else null
                if (first != null) {
                    second = first.c(second)
                }
                var third: e0_2? = if ((state.h() and 2) != 0) insetsSource.a()?.c else null
                if (second != null) {
                    third = second.c(third)
                }
                var fourth: e0_2? = null
                if ((state.h() and 4) != 0) {
                    val current = insetsSource.a()
                    if (current != null) {
                        fourth = current.d
                    }
                }
                val combined = if (third != null) third.c(fourth) else fourth
                val ref = kotlin.jvm.internal.t_2()
                // The combined value is wrapped together with range and a fresh ref holder, and
                // the measure scope's b field is replaced with the result of passing that wrapper
                // to measureScope.a.b.
                measureScope.b = measureScope.a.b(a0.t_2(ref, range, combined, 5))
                return Unit
            }
            10 -> {
                // Builds a clip shape for the layer from the current selection path. It only does
                // so when the text in manager.b still equals the text of the last layout, so a
                // stale layout never produces a shape.
                val manager = firstArg as i2_2
                val geometry = secondArg as z2.e_2
                val layerScope = p1 as v1.h0_2
                val text = manager.b
                val layoutState = manager.a
                val layout = layoutState.value as j0_2?
                val layoutText = layout?.a?.a
                var path: v1.i_2? = null
                if (text == layoutText) {
                    val current = layoutState.value as j0_2?
                    if (current != null) {
                        val multiParagraph = current.b_3
                        // A null selection leaves path null, and the layer is then left untouched.
                        val selection = i2_2.c(geometry, current)
                        if (selection != null) {
                            val offset = selection.c
                            val currentLine = selection.b_3
                            val lineBottom2 = current.h(currentLine, offset)
                            val coordinate = current.b(currentLine)
                            val lastIndex = offset - 1
                            val coordinate2 = current.b(lastIndex)
                            // If the current offset and the one before it lie on the same line, as
                            // reported by multiParagraph.d, left is the smaller x of their two
                            // coordinates. Otherwise left is 0.
                            val left = if (multiParagraph.d(currentLine) == multiParagraph.d(lastIndex))
                                Math.min(coordinate2.a, coordinate.a)
                            else 0.0f
                            // The path offset packs left into the high 32 bits and top into the
                            // low 32 bits. The XOR flips the sign bit of each half, so the path is
                            // moved by (-left, -top). Example: left 12 and top 40 shift it by
                            // (-12, -40).
                            val top = coordinate.b_3
                            // Move the selection path so that its top-left corner sits at the origin
                            lineBottom2.f(
                                ((left.toRawBits().toLong() shl 32)
                                        or (top.toRawBits().toLong() and 0xffffffffL)) xor -0x7fffffff80000000L
                            )
                            path = lineBottom2
                        }
                    }
                }
                // The shape is applied first, and then the layer's flag is set to true; both
                // happen only when a path was produced.
                val shape = if (path != null) h2_2(path) else null
                if (shape != null) {
                    layerScope.j(shape)
                    layerScope.f(true)
                }
                return Unit
            }
            11 -> {
                val placeables = firstArg as List<*>?
                val lazyPlaceables = secondArg as List<*>?
                val placementScope = p1 as e1_2
                // Placeables in the first list carry fixed offsets read from l3.j_2.a. They are
                // placed before those in the second list, whose offsets come from optional
                // providers called at placement time, with 0L when there is no provider. Either
                // list may be null and is then skipped.
                if (placeables != null) {
                    val size = placeables.size
                    for (i in 0 until size) {
                        val pair = placeables[i] as r7.i_2
                        e1_2.h(placementScope, pair.e as f1_2, (pair.f as l3.j_2).a)
                    }
                }
                if (lazyPlaceables != null) {
                    val size = lazyPlaceables.size
                    for (i in 0 until size) {
                        val pair = lazyPlaceables[i] as r7.i_2
                        val placeable = pair.e as f1_2
                        val offset = pair.f as Function0<Any?>?
                        e1_2.h(placementScope, placeable, if (offset != null) (offset.invoke() as l3.j_2).a else 0L)
                    }
                }
                return Unit
            }
            12 -> {
                val scope = secondArg as CoroutineScope
                val holder = firstArg as ComposeScope
                val mode = p1 as ThemeMode
                // Launches a coroutine in the given scope that runs an androidx.lifecycle.i0_2
                // built from holder and the chosen mode. This branch does not wait for the work to
                // finish.
                p8.x_2.r(scope, null, androidx.lifecycle.i0_2(holder, mode, null, 4), 3)
                return Unit
            }
            13 -> {
                val state = firstArg as ChatUiState
                val onAction = secondArg as Function1<Any?, Any?>
                val listScope = p1 as a0.k_2
                val messages = state.messages
                // Registers one lazy list item per message. The count, key function, type function
                // and content all read from the same messages list, so they stay in step only
                // while that list is not replaced between calls.
                val keyFactory = a0.i_2(25)
                val size = messages.size
                val itemKey = n0_2(4, keyFactory, messages)
                val itemType = ItemGetter(2, messages)
                val itemContent = ItemListContent(messages, state, onAction)
                listScope.a(size, itemKey, itemType, i1.f(802480018, itemContent, true))
                return Unit
            }
            14 -> {
                @Suppress("UNCHECKED_CAST")
                val documents = firstArg as List<Any?>
                val colors = secondArg as AppColors
                val listScope = p1 as a0.k_2
                // Same registration as kind 13, but for documents. It uses its own key factory and
                // tags, and builds the content from the documents and colors.
                val keyFactory = a0.i_2(28)
                val size = documents.size
                val itemKey = n0_2(6, keyFactory, documents)
                val itemType = ItemGetter(4, documents)
                val itemContent = DocumentItemContent(documents, colors, 1)
                listScope.a(size, itemKey, itemType, i1.f(802480018, itemContent, true))
                return Unit
            }
            15 -> {
                // Sets up navigation options for moving to destination: both animation fields in
                // options.a are reset to 0. Only a q_2 destination can also get a pop-up target.
                val destination = firstArg as l5.o_2
                val controller = (secondArg as t_2).b
                val options = p1 as l5.x_2
                val animations = options.a
                animations.e = 0
                animations.f = 0
                if (destination is q_2) {
                    // Walks the sequence from g8.a_2.t(destination). If any element equals the g
                    // of the controller's current entry, the loop stops and no pop-up target is
                    // set.
                    val iterator = g8.a_2.t(destination).iterator()
                    while (true) {
                        if (!iterator.hasNext()) {
                            // Pop up to the start destination of the graph
                            val graph = controller.h()
                            // When the walk ends without a match, the last element of the sequence
                            // that starts at the controller's graph becomes the pop-up target. Its
                            // f.b_3 is stored in options.d, and options.g is set from a b0_2 whose
                            // b is true.
                            val sequenceIterator = l8.j_2.V(l1.k_2(5), graph).iterator()
                            // An empty sequence means there is no last element, so this branch
                            // throws NoSuchElementException instead of building options.
                            if (!sequenceIterator.hasNext()) {
                                throw NoSuchElementException("Sequence is empty.")
                            }
                            var last = sequenceIterator.next()
                            while (sequenceIterator.hasNext()) {
                                last = sequenceIterator.next()
                            }
                            options.d = (last as l5.o_2).f.b_3
                            options.f = false
                            val popUpTo = l5.b0_2()
                            popUpTo.b = true
                            options.f = popUpTo.a
                            options.g = popUpTo.b
                            break
                        }
                        val parent = iterator.next() as l5.o_2
                        val current = controller.g()
                        if (parent == current?.g) {
                            break
                        }
                    }
                }
                return Unit
            }
            16 -> {
                // Forwards the executor, the g4.m_2 value and the h4.g_2 argument to a static
                // helper on ResponseUtils.Companion, and returns whatever that helper returns.
                return ResponseUtils.Companion.`$r8$lambda$Y1y08ow1t71qyW_X_seA_tVzVBA`(
                    firstArg as Executor,
                    secondArg as g4.m_2,
                    p1 as h4.g_2
                )
            }
            17 -> {
                // Returns an x0_2 tagged 4 that captures the holder and entry; nothing else
                // changes here.
                val holder = firstArg as l2_2
                val entry = secondArg as m5.i_2
                return x0_2(4, holder, entry)
            }
            18 -> {
                val nav = secondArg as t_2
                val owner = firstArg as androidx.lifecycle.u_2
                val controller = nav.b
                val observer = controller.r
                // Moves the controller's observer to a new lifecycle owner. The observer is
                // removed from the previous owner's lifecycle, when there is one, before it is
                // added to the new owner. Passing the same owner again does nothing.
                if (owner != controller.n) {
                    val previous = controller.n
                    if (previous != null) {
                        val lifecycle = previous.g()
                        if (lifecycle != null) {
                            lifecycle.f(observer)
                        }
                    }
                    controller.n = owner
                    owner.g().a(observer)
                }
                return m5.z_2()
            }
            19 -> {
                val provider = firstArg as Function0<Any?>
                val disposeProvider = secondArg as Function0<Any?>?
                val dialog = p1 as h0.g_2
                // The provider runs before disposeProvider is checked, so its side effects happen
                // even when the dialog stays open.
                provider.invoke()
                // provider.invoke() always runs. The dialog is closed unless disposeProvider returns
                // false, and a null disposeProvider closes it.
                if (if (disposeProvider != null) (disposeProvider.invoke() as Boolean) else true) {
                    dialog.close()
                }
                return Unit
            }
            20 -> {
                val container = firstArg as g0_2
                val activity = secondArg as q.e0_2
                // Hands the activity to container.a and sets container.b to true, then returns an
                // x0_2 tagged 5 that captures the same pair.
                container.a.b(activity)
                container.b.value = true
                return x0_2(5, container, activity)
            }
            21 -> {
                val scope = firstArg as CoroutineScope
                val state = secondArg as t1_2
                // Launches m5.w_2 with the state in the given scope and returns a new s1_2 right
                // away, without waiting for that coroutine.
                p8.x_2.r(scope, null, m5.w_2(state, null), 1)
                return s1_2()
            }
            22 -> {
                val executor = firstArg as t1_2
                val listener = secondArg as q1_2
                // Adds the listener to executor.i, with no duplicate check, so adding the same
                // listener twice stores it twice. Then returns an x0_2 tagged 8 for the pair.
                executor.i.add(listener)
                return x0_2(8, executor, listener)
            }
            23 -> {
                val owner = firstArg as n1.b_2
                val scope = secondArg as CoroutineScope
                // The current thread is captured here, at registration time. The kind 26 instance
                // built from it runs later actions inline only when they arrive on this same
                // thread.
                val thread = Thread.currentThread()
                val dispatcher = ActionDispatcher(26, thread, scope)
                // The dispatcher is wrapped in an m1.w_2 and passed to owner.A. The owner must be
                // a z0_2, or the cast throws ClassCastException. The branch returns a b0.x_2
                // tagged 11 that captures the owner.
                val observer = m1.w_2(dispatcher)
                (owner as z0_2).A(observer)
                return b0.x_2(11, owner)
            }
            24 -> {
                val executor = firstArg as t1_2
                val listener = secondArg as t1_2
                // Adds the listener to executor.j, again with no duplicate check, and returns an
                // x0_2 tagged 6. Kind 25 below returns an x0_2 tagged 7 and adds nothing.
                executor.j.add(listener)
                return x0_2(6, executor, listener)
            }
            25 -> {
                val executor = firstArg as t1_2
                val listener = secondArg as n1_2
                return x0_2(7, executor, listener)
            }
            26 -> {
                val thread = firstArg
                val scope = secondArg as CoroutineScope
                val action = p1 as Function0<Any?>
                // Run directly on the owning thread, otherwise hand it over to the scope
                if (thread === Thread.currentThread()) {
                    action.invoke()
                } else {
                    p8.x_2.r(scope, null, p_2(action, null, 1), 3)
                }
                return Unit
            }
            27 -> {
                val dispatcher = firstArg as q8.d_2
                val callback = secondArg as androidx.credentials.playservices.controllers.identityauth.beginsignin.d_2
                // Removes any pending posts of callback from the Handler in dispatcher.g. Calling
                // it when nothing is queued is harmless.
                dispatcher.g.removeCallbacks(callback)
                return Unit
            }
            28 -> {
                val handler = firstArg as w.i_2
                val callback = secondArg as w.j_2
                // Passes the callback to handler.b and returns Unit.
                handler.b(callback)
                return Unit
            }
            else -> {
                val builder = firstArg as v1.i_2
                val brush = secondArg as v1.o_2
                val canvas = p1 as h0_2
                // Runs for any kind not matched above. canvas.a() is called first, then the path
                // in builder is drawn with brush through x1.d_2.R.
                canvas.a()
                x1.d_2.R(canvas, builder, brush, 0.0f, null, 60)
                return Unit
            }
        }
    }
}
