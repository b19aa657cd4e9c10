/*
 * Holds the bodies of thirty suspend lambdas in one class, told apart by a variant number that o
 * dispatches on. Three untyped slots, first, second and extra, carry each variant's captured
 * values and its argument. A call goes invoke, then l, which copies the captured slots into a
 * fresh instance bound to the caller's continuation, then o on that copy starting at label 0. Each
 * branch sets label before a call that may suspend and returns the COROUTINE_SUSPENDED marker when
 * that call does. The later resume re-enters o with the result and continues from the matching
 * case. Values a branch still needs after a suspension are parked in first or extra beforehand,
 * because locals do not survive the return.
 */
package app.coroutine

import app.core.ComposeScope
import androidx.lifecycle.l0_2
import androidx.lifecycle.p_2
import androidx.lifecycle.w_2
import app.network.ApiClient
import app.chat.AppActions
import app.chat.UpdateChecker
import app.chat.AvailableUpdate
import app.library.LibraryUiState
import app.library.LibraryViewModel
import data.dto.CollectionDto
import data.dto.CollectionListResponse
import data.dto.DocumentListResponse
import app.ui.x1_2
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import k0.j_2
import l3.q_2
import m1.o_2
import o2.g1_2
import p.u_2
import p2.q1_2
import p8.f0_2
import p8.g0_2
import p8.u0_2
import q.t1_2
import q.z0_2
import s.f1_2
import s.i1_2
import s.s_2
import s8.b0_2
import t4.j0_2
import t4.y_2
import u.c0_2
import u.e0_2
import u.e3_2
import u.g3_2
import u.i0_2
import u.j2_2
import u.m2_2
import u.n2_2
import u.r0
import u.t_2
import u0.b4_2
import v0.a0_2
import x0.b1_2
import x0.l1_2
import x0.l2_2
import androidx.compose.runtime.MutableState
import x7.i_2

/**
 * Coroutine body shared by several suspend lambdas; [variant] selects which one runs.
 * [extra], [first] and [second] hold the captured values and the lambda's argument.
 */
class ScopeExtKt : i_2, Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the state machine in o: 0 on first entry, then the value set just before
     * each call that may suspend, so the next o call continues after that call; a label a variant
     * does not expect throws IllegalStateException.
     */
    @JvmField
    var label: Int = 0

    /**
     * Chooses which body l and o run. It is fixed per instance, and l passes it on unchanged,
     * except that any value outside 0 to 28 is rebuilt as 29.
     */
    @JvmField
    val variant: Int

    /**
     * Captured value that stays fixed after construction; its type depends on variant, for example
     * the ComposeScope for variant 0 or the workspace id String for variant 4.
     */
    @JvmField
    val second: Any?

    @JvmField
    var first: Any? = null

    /**
     * Holds either a captured value or the argument that l stores. Several branches also park
     * locals here across a suspension, such as the MutableState in variant 0 or the channel in
     * variant 10, and clear it once it is no longer needed.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Builds variant 0 with the scope in second and the target MutableState in first; extra stays
     * null until o copies the state into it.
     */
    constructor(scope: ComposeScope, state: MutableState<Any?>, completion: Continuation<Any?>?) : super(2, completion) {
        variant = 0
        second = scope
        first = state
    }

    /**
     * Body of variant 28: unpacks the r7.i_2 argument in extra into its e and f parts and passes
     * them, with the o field of the t_2 in second as target, to the e8.g_2 handler in first. It
     * matches variant 18 except that it casts to a0_2 and v0.i_2.
     */
    private fun resumePairHandler(result: Any?): Any? {
        when (label) {
            0 -> {
                r7.a_2.e(result)
                val pair = extra as r7.i_2
                val scope = pair.e as a0_2
                val value = pair.f
                val handler = first as e8.g_2
                val target = (second as t_2).o as v0.i_2
                // Label is set before the call, so a suspended handler resumes in case 1 and ends
                // with Unit instead of calling the handler a second time.
                label = 1
                val outcome = handler.i(target, scope, value, this)
                val suspended = w7.a_2.COROUTINE_SUSPENDED
                if (outcome === suspended) {
                    return suspended
                }
            }
            1 -> r7.a_2.e(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    /**
     * Runs one call of the lambda. l builds a fresh instance from this one's captured slots plus
     * p1, and o starts it at label 0, so this instance itself never advances and can be invoked
     * again. p2 must be the caller's Continuation.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (l(p1, p2 as Continuation<Any?>) as ScopeExtKt).o(Unit)
    }

    /**
     * Copies this instance's captured slots into a new one bound to completion. For variants that
     * take an argument, value goes into extra, or into first for variants 8 and 14; variants 0, 2,
     * 6, 7, 10, 11, 12, 13, 20, 25 and the default ignore it.
     */
    override fun l(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        when (variant) {
            0 -> return ScopeExtKt(second as ComposeScope, first as MutableState<Any?>, completion)
            1 -> {
                val lambda = ScopeExtKt(first as w_2, second as e5.b_2, completion, 1)
                lambda.extra = value
                return lambda
            }
            2 -> return ScopeExtKt(extra as c0.h, first as g1_2, second as i2.d_2, completion, 2)
            3 -> {
                val lambda = ScopeExtKt(first as w_2, second as s8.e_2, completion, 3)
                lambda.extra = value
                return lambda
            }
            4 -> {
                val lambda = ScopeExtKt(first as LibraryViewModel, second as String, completion, 4)
                lambda.extra = value
                return lambda
            }
            5 -> {
                val lambda = ScopeExtKt(first as LibraryViewModel, second as CollectionDto, completion, 5)
                lambda.extra = value
                return lambda
            }
            6 -> return ScopeExtKt(first as j_2, second as l0.e_2, completion, 6)
            // Variant 7 uses the four-argument constructor, which puts the handler in first, the
            // back stack state in extra and the progress source in second, matching how o reads
            // them.
            7 -> return ScopeExtKt(first as z0_2, extra as MutableState<Any?>, second as b1_2, completion)
            8 -> {
                // Variant 8 keeps its MutableState in extra, so the argument goes into first
                // instead.
                val lambda = ScopeExtKt(second as t1_2, extra as MutableState<Any?>, completion)
                lambda.first = value
                return lambda
            }
            9 -> {
                val lambda = ScopeExtKt(first as l2_2, second as q.c_2, completion, 9)
                lambda.extra = value
                return lambda
            }
            10 -> return ScopeExtKt(second as r8.c_2, completion, 10)
            11 -> return ScopeExtKt(second as n1.b_2, completion, 11)
            12 -> return ScopeExtKt(extra as w.i_2, first as w.j_2, second as g0_2?, completion, 12)
            13 -> return ScopeExtKt(extra as w.i_2, first as w.h, second as g0_2?, completion, 13)
            14 -> {
                val lambda = ScopeExtKt(second as y_2, completion, 14)
                lambda.first = value
                return lambda
            }
            15 -> {
                val lambda = ScopeExtKt(first as y_2, second as Function2<Any?, Any?, Any?>, completion)
                lambda.extra = value
                return lambda
            }
            16 -> {
                val lambda = ScopeExtKt(first as s8.f, second as t8.e_2, completion, 16)
                lambda.extra = value
                return lambda
            }
            17 -> {
                val lambda = ScopeExtKt(first as e8.f, second as t_2, completion)
                lambda.extra = value
                return lambda
            }
            18 -> {
                val lambda = ScopeExtKt(first as e8.g_2, second as t_2, completion, 18)
                lambda.extra = value
                return lambda
            }
            19 -> {
                val lambda = ScopeExtKt(first as i0_2, second as Function2<Any?, Any?, Any?>, completion, 19)
                lambda.extra = value
                return lambda
            }
            20 -> return ScopeExtKt(extra as i0_2, first as f1_2, second as Function2<Any?, Any?, Any?>, completion, 20)
            21 -> {
                val lambda = ScopeExtKt(first as u.f1_2, second as u.l1_2, completion, 21)
                lambda.extra = value
                return lambda
            }
            22 -> {
                val lambda = ScopeExtKt(first as u.l1_2, second as r0, completion, 22)
                lambda.extra = value
                return lambda
            }
            23 -> {
                val lambda = ScopeExtKt(first as u.f1_2, second as g3_2, completion, 23)
                lambda.extra = value
                return lambda
            }
            24 -> {
                val lambda = ScopeExtKt(first as g3_2, second as Function2<Any?, Any?, Any?>, completion, 24)
                lambda.extra = value
                return lambda
            }
            25 -> return ScopeExtKt(extra as x1_2, first as m2_2, second as i2.x_2, completion, 25)
            26 -> {
                val lambda = ScopeExtKt(first as u0_2, second as Function2<Any?, Any?, Any?>, completion)
                lambda.extra = value
                return lambda
            }
            27 -> {
                val lambda = ScopeExtKt(first as e8.f, second as t_2, completion, 27)
                lambda.extra = value
                return lambda
            }
            28 -> {
                val lambda = ScopeExtKt(first as e8.g_2, second as t_2, completion, 28)
                lambda.extra = value
                return lambda
            }
            else -> return ScopeExtKt(first as s8.v_2, second as b4_2, completion, 29)
        }
    }

    /**
     * Body of every variant. Case 0 runs up to the first call that may suspend, and later cases
     * restore the saved slots and continue. When a call returns the suspended marker, o returns
     * that marker at once, and the caller resumes by calling o again with the result.
     */
    override fun o(result: Any?): Any? {
        val suspended = w7.a_2.COROUTINE_SUSPENDED
        val unit = Unit
        when (variant) {
            // Variant 0: takes actions from the ComposeScope's d field and runs
            // UpdateChecker(actions, null, 2) through p8.x_2.z with w8.d_2.g. The result is then
            // written into the MutableState as an AvailableUpdate.
            0 -> {
                val state: MutableState<Any?>
                var loaded = result
                when (label) {
                    0 -> {
                        r7.a_2.e(result)
                        state = first as MutableState<Any?>
                        val actions = (second as ComposeScope).d as AppActions
                        // State is saved in extra because after a suspension o re-enters through
                        // case 1, which reads it back from there.
                        extra = state
                        label = 1
                        f0_2.a
                        val outcome = p8.x_2.z(w8.d_2.g, UpdateChecker(actions, null, 2), this)
                        if (outcome === suspended) {
                            return suspended
                        }
                        loaded = outcome
                    }
                    1 -> {
                        state = extra as MutableState<Any?>
                        r7.a_2.e(result)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Reached either directly, when the call did not suspend, or from case 1 with the
                // resumed result; a value that is not an AvailableUpdate fails the cast here.
                state.value = loaded as AvailableUpdate
                return unit
            }
            // Variant 1: with the CoroutineScope argument from extra, builds l0_2 from the w_2 in
            // first and the e5.b_2 in second. It runs that through p8.x_2.z with u8.m_2.a.j.
            // Variant 3 creates instances of this variant inside its own body.
            1 -> {
                when (label) {
                    0 -> {
                        r7.a_2.e(result)
                        val scope = extra as CoroutineScope
                        f0_2.a
                        val dispatcher = u8.m_2.a.j
                        val block = l0_2(first as w_2, scope, second as e5.b_2, null, 0)
                        label = 1
                        if (p8.x_2.z(dispatcher, block, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> r7.a_2.e(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // Variant 2: builds a request from the c0.h in extra, the g1_2 in first and the i2.d_2
            // in second. It either finishes at once or inserts a u.a0_2 entry into the node's
            // queue and suspends on a continuation paired with that entry.
            2 -> {
                val requester = extra as c0.h
                when (label) {
                    0 -> {
                        r7.a_2.e(result)
                        val node = requester.s
                        val request = c0.f(requester, first as g1_2, second as i2.d_2)
                        label = 1
                        // When request.a() gives null, or c0_2.M0 returns true for the bounds,
                        // nothing is queued and the step completes with Unit.
                        val bounds = request.a() as u1.c_2?
                        val outcome: Any?
                        if (bounds != null && !c0_2.M0(node, bounds, 0L, 0L, 3)) {
                            // A fresh p8.g_2 wraps this lambda's own continuation; the u.a0_2
                            // entry below pairs it with the request.
                            val continuation = p8.g_2(1, n1.e_2.y(this))
                            continuation.s()
                            val pending = u.a0_2(request, continuation)
                            val modifier = node.w
                            val queue = modifier.a
                            val current = request.a() as u1.c_2?
                            if (current == null) {
                                // Bounds are read a second time; if they have become null, the
                                // continuation is completed with Unit right away instead of being
                                // queued.
                                continuation.j(unit)
                            } else {
                                // An s_2 callback built from the modifier and the pending entry is
                                // registered on the continuation before the entry goes into the
                                // queue.
                                continuation.u(s_2(5, modifier, pending))
                                val range = y6.a_2.S(0, queue.g)
                                val start = range.e
                                var index = range.f
                                // Walk the queued requests from newest to oldest to find where this one belongs.
                                run insert@{
                                    if (start <= index) {
                                        while (true) {
                                            val queued = (queue.e[index] as u.a0_2).a.a() as u1.c_2?
                                            if (queued != null) {
                                                // current.e(queued) is compared with both
                                                // rectangles. If it equals current, pending is
                                                // inserted right after this entry and the walk
                                                // stops; for example, at index 2 pending is added at
                                                // position 3.
                                                val union = current.e(queued)
                                                if (union == current) {
                                                    queue.a(index + 1, pending)
                                                    return@insert
                                                }
                                                // If the result equals neither rectangle, every
                                                // entry from the end of the queue down to and
                                                // including index gets the interruption through b.m.
                                                // If it equals queued, the entry stays and the walk
                                                // moves to the next older one.
                                                if (union != queued) {
                                                    val interruption = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                                                    // Counts down from the last slot to index; for
                                                    // example, with queue.g of 4 and index 1, entries 3,
                                                    // 2 and 1 receive the exception.
                                                    var last = queue.g - 1
                                                    if (index <= last) {
                                                        while (true) {
                                                            (queue.e[last] as u.a0_2).b.m(interruption)
                                                            if (last == index) {
                                                                break
                                                            }
                                                            last--
                                                        }
                                                    }
                                                }
                                            }
                                            // The walk stops once index reaches start. If no entry
                                            // gave a result equal to current, the block falls
                                            // through and pending is inserted at position 0.
                                            if (index == start) {
                                                break
                                            }
                                            index--
                                        }
                                    }
                                    queue.a(0, pending)
                                }
                                // node.N0(0L) is called only while node.z is false.
                                if (!node.z) {
                                    node.N0(0L)
                                }
                            }
                            // Any value from continuation.r() other than the suspended marker
                            // counts as finished, so the lambda returns Unit. Otherwise o returns
                            // the marker and later resumes in case 1.
                            outcome = if (continuation.r() !== suspended) unit else suspended
                        } else {
                            outcome = unit
                        }
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    1 -> r7.a_2.e(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // Variant 3: builds an e5.b_2 from the s8.e_2 in second and the l1_2 argument. It
            // passes a new variant 1 lambda, holding the w_2 from first and that block, to
            // p8.x_2.f.
            3 -> {
                when (label) {
                    0 -> {
                        r7.a_2.e(result)
                        val owner = extra as l1_2
                        val lifecycle = first as w_2
                        val block = e5.b_2(second as s8.e_2, owner, null, 1)
                        label = 1
                        // A lifecycle whose c is already p_2.DESTROYED skips the call, and the
                        // step completes with Unit without starting anything.
                        val outcome = if (lifecycle.c == p_2.DESTROYED) unit else p8.x_2.f(ScopeExtKt(lifecycle, block, null, 1), this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    1 -> r7.a_2.e(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // Variant 4: asks the LibraryViewModel's ApiClient for the collection list of the
            // workspace id in second. It writes either the list or an error message from
            // LibraryViewModel.e into the view model's state c.
            4 -> {
                val model = first as LibraryViewModel
                val uiState = model.c
                val outcome: Any? = when (label) {
                    0 -> {
                        r7.a_2.e(result)
                        val workspaceId = second as String
                        try {
                            val client = model.b.b_3 as ApiClient
                            // extra is cleared before the request because the scope argument it
                            // held is not used after this point.
                            extra = null
                            label = 1
                            val response = client.i(workspaceId, this)
                            if (response === suspended) {
                                return suspended
                            }
                            response as CollectionListResponse
                        } catch (error: Throwable) {
                            // A thrown error, here or on resume in case 1, is passed to r7.a_2.b,
                            // and that return value becomes outcome, so the code below handles
                            // failures before and after the suspension the same way.
                            r7.a_2.b(error)
                        }
                    }
                    1 -> try {
                        r7.a_2.e(result)
                        result as CollectionListResponse
                    } catch (error: Throwable) {
                        r7.a_2.b(error)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // An outcome that is not an r7.k_2 is taken as the response, and its a list is
                // placed into a copy built by LibraryUiState.a.
                if (outcome !is r7.k_2) {
                    val response = outcome as CollectionListResponse
                    // Read-and-retry loop: the value is read again and a new copy built from it
                    // until uiState.h accepts the pair, so each copy starts from the value passed
                    // to h.
                    do {
                        val value = uiState.getValue()
                    } while (!uiState.h(value, LibraryUiState.a(value as LibraryUiState, null, null, response.a, null, null, false, null, 91)))
                }
                // r7.l_2.a yields a Throwable only on failure; the state then gets the message
                // from LibraryViewModel.e.
                val failure = r7.l_2.a(outcome)
                if (failure != null) {
                    do {
                        val value = uiState.getValue()
                    } while (!uiState.h(value, LibraryUiState.a(value as LibraryUiState, null, null, null, null, null, false, LibraryViewModel.e(model, failure), 31)))
                }
                return unit
            }
            // Variant 5: same shape as variant 4, but fetches the document list for the
            // CollectionDto in second through ApiClient.r using its a field. On success it stores
            // response.a in a different position of the state copy.
            5 -> {
                val model = first as LibraryViewModel
                val outcome: Any? = when (label) {
                    0 -> {
                        r7.a_2.e(result)
                        val collection = second as CollectionDto
                        try {
                            val client = model.b.b_3 as ApiClient
                            val key = collection.a
                            extra = null
                            label = 1
                            val response = ApiClient.r(client, key, this)
                            if (response === suspended) {
                                return suspended
                            }
                            response as DocumentListResponse
                        } catch (error: Throwable) {
                            r7.a_2.b(error)
                        }
                    }
                    1 -> try {
                        r7.a_2.e(result)
                        result as DocumentListResponse
                    } catch (error: Throwable) {
                        r7.a_2.b(error)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (outcome !is r7.k_2) {
                    val response = outcome as DocumentListResponse
                    val uiState = model.c
                    do {
                        val value = uiState.getValue()
                    } while (!uiState.h(value, LibraryUiState.a(value as LibraryUiState, null, null, null, null, response.a, false, null, 79)))
                }
                val failure = r7.l_2.a(outcome)
                if (failure != null) {
                    val uiState = model.c
                    do {
                        val value = uiState.getValue()
                    } while (!uiState.h(value, LibraryUiState.a(value as LibraryUiState, null, null, null, null, null, false, LibraryViewModel.e(model, failure), 31)))
                }
                return unit
            }
            // Variant 6: runs the l0.e_2 block in second on the j_2 owner, with the optional hook
            // owner.v before it and owner.w after it. The end hook runs whether the block succeeds
            // or a failure comes from the start hook or the block, and a failure is rethrown once
            // the hook finishes.
            6 -> {
                val owner = first as j_2
                val failure: Throwable? = run attempt@{
                    when (label) {
                        0 -> {
                            r7.a_2.e(result)
                            try {
                                val onStart = owner.v
                                // With no start hook the branch falls straight through to the
                                // block, as it also does after a case 1 resume.
                                if (onStart != null) {
                                    label = 1
                                    if (onStart.e(this) === suspended) {
                                        return suspended
                                    }
                                }
                            } catch (error: Throwable) {
                                return@attempt error
                            }
                        }
                        1 -> try {
                            r7.a_2.e(result)
                        } catch (error: Throwable) {
                            return@attempt error
                        }
                        // Case 2 is the resume after the block suspended; its outcome, null or the
                        // caught error, becomes failure without running the block again.
                        2 -> return@attempt try {
                            r7.a_2.e(result)
                            null
                        } catch (error: Throwable) {
                            error
                        }
                        3 -> {
                            r7.a_2.e(result)
                            return unit
                        }
                        4 -> {
                            // Case 4 resumes after the end hook that ran for a failed block; the
                            // failure saved in extra is thrown here.
                            val pending = extra as Throwable
                            r7.a_2.e(result)
                            throw pending
                        }
                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    try {
                        val block = second as l0.e_2
                        label = 2
                        if (block.a(owner, this) === suspended) {
                            return suspended
                        }
                        null
                    } catch (error: Throwable) {
                        error
                    }
                }
                val onEnd = owner.w
                if (failure != null) {
                    if (onEnd != null) {
                        // The failure is parked in extra under label 4, so that if the end hook
                        // suspends, case 4 can still rethrow it afterwards.
                        extra = failure
                        label = 4
                        if (onEnd.e(this) === suspended) {
                            return suspended
                        }
                    }
                    throw failure
                }
                // Without an end hook, a successful run ends here; otherwise label 3 makes the
                // resume after the hook return Unit.
                if (onEnd == null) {
                    return unit
                }
                label = 3
                if (onEnd.e(this) === suspended) {
                    return suspended
                }
                return unit
            }
            // Variant 7: when the back stack list has at least two entries, passes the entry just
            // below the top, as an l5.d_2, and the value of b1_2.h() to handler.x. A list of size
            // 0 or 1 leaves the step a no-op.
            7 -> {
                val backStack = extra as MutableState<Any?>
                when (label) {
                    0 -> {
                        r7.a_2.e(result)
                        if ((backStack.value as List<*>).size > 1) {
                            // size - 2 picks the second-to-last element; for a list of three
                            // entries that is index 1.
                            val entry = (backStack.value as List<*>).get((backStack.value as List<*>).size - 2) as l5.d_2
                            val handler = first as z0_2
                            val progress = (second as b1_2).h()
                            label = 1
                            if (handler.x(progress, entry, this) === suspended) {
                                return suspended
                            }
                        }
                    }
                    1 -> r7.a_2.e(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // Variant 8: collects a flow made by x0.p_2.C from b2.l0_2 over the t1_2 holder. Its
            // u_2 collector is built from the l1_2 argument, the holder and the MutableState in
            // extra, and the step finishes when the collect call returns.
            8 -> {
                val holder = second as t1_2
                when (label) {
                    0 -> {
                        r7.a_2.e(result)
                        val owner = first as l1_2
                        val flow = x0.p_2.C(b2.l0_2(9, holder))
                        val collector = u_2(owner, holder, extra as MutableState<Any?>)
                        label = 1
                        if (flow.b(collector, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> r7.a_2.e(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // Variant 9: collects x0.p_2.C over an m5.u_2 of the l2_2 state, using a b6.d_2
            // collector that gets the q.c_2 in second and the CoroutineScope argument.
            9 -> {
                when (label) {
                    0 -> {
                        r7.a_2.e(result)
                        val scope = extra as CoroutineScope
                        val state = first as l2_2
                        val flow = x0.p_2.C(m5.u_2(state, 2))
                        val collector = b6.d_2(3, second as q.c_2, scope)
                        label = 1
                        if (flow.b(collector, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> r7.a_2.e(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // Variant 10: reads the r8.c_2 in second through an r8.b_2 iterator and runs the
            // observer check below for each element. A normal end passes null to channel.c, and
            // any failure goes through cancelOnFailure before it is rethrown.
            10 -> {
                val channel: r8.p_2
                val iterator: r8.b_2
                var hasNext = result
                when (label) {
                    0 -> {
                        r7.a_2.e(result)
                        val source = second as r8.c_2
                        channel = source
                        // Creating the iterator is guarded too, so channel.c gets the wrapped
                        // exception even if the constructor throws.
                        iterator = try {
                            r8.b_2(source)
                        } catch (error: Throwable) {
                            throw cancelOnFailure(channel, error)
                        }
                        try {
                            // Channel and iterator are parked in extra and first before each
                            // suspension, because case 1 can only read them back from there.
                            extra = channel
                            first = iterator
                            label = 1
                            hasNext = iterator.b(this)
                            if (hasNext === suspended) {
                                return suspended
                            }
                        } catch (error: Throwable) {
                            throw cancelOnFailure(channel, error)
                        }
                    }
                    1 -> {
                        iterator = first as r8.b_2
                        channel = extra as r8.p_2
                        try {
                            r7.a_2.e(result)
                        } catch (error: Throwable) {
                            throw cancelOnFailure(channel, error)
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    // iterator.b yields a Boolean once it stops suspending, and false ends the
                    // loop. Each element from iterator.c is cast to Unit, so any other element
                    // type throws.
                    while (hasNext as Boolean) {
                        iterator.c() as Unit
                        q1_2.b.set(false)
                        // The list o_2.j.h is read and tested under the lock on o_2.c, while
                        // o_2.a() runs only after that lock is released; a null list counts as no
                        // pending changes.
                        val pendingChanges = synchronized(o_2.c) {
                            val observers = o_2.j.h
                            observers != null && observers.h()
                        }
                        if (pendingChanges) {
                            o_2.a()
                        }
                        extra = channel
                        first = iterator
                        label = 1
                        hasNext = iterator.b(this)
                        if (hasNext === suspended) {
                            return suspended
                        }
                    }
                } catch (error: Throwable) {
                    throw cancelOnFailure(channel, error)
                }
                // Reached only when hasNext is false; channel.c then gets null as its argument.
                channel.c(null)
                return unit
            }
            // Variant 11: treats the n1.b_2 in second as a z0_2. It calls holder.h.d when holder.h
            // is set, waits on holder.k through d, then copies holder.b's value into holder.d,
            // passes it to the waiting holder.j if any and clears holder.j.
            11 -> {
                var target = second as n1.b_2
                val mutex: x8.c_2
                when (label) {
                    0 -> {
                        r7.a_2.e(result)
                        val holder = target as z0_2
                        val callback = holder.h
                        if (callback != null) {
                            callback.d(holder, q.d_2.j, holder.g)
                        }
                        mutex = holder.k
                        // The mutex and target go to extra and first, so case 1 can restore them
                        // after mutex.d suspends.
                        extra = mutex
                        first = target
                        label = 1
                        if (mutex.d(this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        target = first as n1.b_2
                        mutex = extra as x8.c_2
                        r7.a_2.e(result)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    val holder = target as z0_2
                    holder.d = holder.b.getValue()
                    val waiter = holder.j
                    if (waiter != null) {
                        waiter.j(holder.b.getValue())
                    }
                    holder.j = null
                } finally {
                    // The finally block runs whether the copy or the waiter call throws, so each
                    // completed mutex.d here is followed by mutex.f(null).
                    mutex.f(null)
                }
                return unit
            }
            // Variant 12: passes the w.j_2 interaction in first to interactions.a, then calls a()
            // on the optional g0_2 in second. Variant 13 is the same with a w.h interaction.
            12 -> {
                when (label) {
                    0 -> {
                        r7.a_2.e(result)
                        val interactions = extra as w.i_2
                        val interaction = first as w.j_2
                        label = 1
                        if (interactions.a(interaction, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> r7.a_2.e(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Runs only after the interaction call has finished, whether directly or after the
                // case 1 resume; a null job is skipped, and a throwing call leaves the job
                // untouched.
                val job = second as g0_2?
                if (job != null) {
                    job.a()
                }
                return unit
            }
            13 -> {
                when (label) {
                    0 -> {
                        r7.a_2.e(result)
                        val interactions = extra as w.i_2
                        val interaction = first as w.h
                        label = 1
                        if (interactions.a(interaction, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> r7.a_2.e(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val job = second as g0_2?
                if (job != null) {
                    job.a()
                }
                return unit
            }
            // Variant 14: with the s8.f collector argument in first, loads a starting state from
            // the y_2 store and emits the data of a t4.c_2 state. It then collects a chain of
            // further updates into the same collector.
            14 -> {
                val store = second as y_2
                val collector: s8.f
                val current: t4.q0
                // Case 2 is the resume after the first emit, so it skips the load and goes
                // straight to building the update flow from the saved state.
                if (label == 2) {
                    current = extra as t4.c_2
                    collector = first as s8.f
                    r7.a_2.e(result)
                } else {
                    var loaded = result
                    when (label) {
                        0 -> {
                            r7.a_2.e(result)
                            collector = first as s8.f
                            first = collector
                            label = 1
                            // The load runs t4.l_2(store, null, 2) through p8.x_2.z with
                            // store.c.i(); the collector is kept in first so case 1 can read it
                            // back.
                            val outcome = p8.x_2.z(store.c.i(), t4.l_2(store, null, 2), this)
                            if (outcome === suspended) {
                                return suspended
                            }
                            loaded = outcome
                        }
                        1 -> {
                            collector = first as s8.f
                            r7.a_2.e(result)
                        }
                        3 -> {
                            r7.a_2.e(result)
                            return unit
                        }
                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    current = loaded as t4.q0
                    if (current is t4.c_2) {
                        val data = current.b
                        first = collector
                        extra = current
                        label = 2
                        if (collector.k(data, this) === suspended) {
                            return suspended
                        }
                    } else {
                        // A t4.r0 state throws IllegalStateException, a t4.l0_2 state rethrows its
                        // b, and a j0_2 state ends with Unit. Any other non-t4.c_2 state falls
                        // through to the flow below without an initial emit.
                        if (current is t4.r0) {
                            throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                        }
                        if (current is t4.l0_2) {
                            throw current.b
                        }
                        if (current is j0_2) {
                            return unit
                        }
                    }
                }
                // Chain: t4.l_2(store, null, 0) combined with store.h.b_3 by b6.e_2, then b6.e_2
                // with b6.a0_2(2, null, 2), then mapped through UpdateChecker(current, null, 4).
                // The result is wrapped by s8.x_2 and then by s8.j_2 with t4.m_2.
                val updates = store.h.b_3 as s8.k0_2
                val readLambda = t4.l_2(store, null, 0)
                val combined = b6.e_2(readLambda, updates)
                val skipLambda = b6.a0_2(2, null, 2)
                val filtered = b6.e_2(combined, skipLambda, 3)
                val mapLambda = UpdateChecker(current, null, 4)
                val mapped = b6.e_2(filtered, mapLambda)
                val flow = s8.x_2(mapped)
                val completionLambda = t4.m_2(store, null)
                val withCompletion = s8.j_2(flow, completionLambda)
                // first and extra are cleared before the final collection so the instance stops
                // holding the collector and state, and label 3 makes the resume return Unit.
                first = null
                extra = null
                label = 3
                // An s8.m0_2 collector makes the branch throw its e value instead of collecting.
                if (collector is s8.m0_2) {
                    throw collector.e
                }
                if (withCompletion.b(collector, this) === suspended) {
                    return suspended
                }
                return unit
            }
            // Variant 15: sends a t4.k0_2 message, carrying the transform in second, a new ack
            // from p8.x_2.a(), store.h.f() and the caller's coroutine context, to the store's
            // actor channel. It returns what the ack yields, so unlike every other branch its
            // result is not Unit.
            15 -> {
                val store = first as y_2
                when (label) {
                    0 -> {
                        r7.a_2.e(result)
                        val scope = extra as CoroutineScope
                        val ack = p8.x_2.a()
                        val state = store.h.f()
                        val message = t4.k0_2(second as Function2<Any?, Any?, Any?>, ack, state, scope.coroutineContext)
                        val actor = store.l
                        // t returns an outcome object. An r8.h throws its cause, or a p7.a_2 with
                        // the message shown when the cause is null, and an r8.i_2 throws
                        // IllegalStateException.
                        val offered = (actor.h_2 as r8.c_2).t(message)
                        if (offered is r8.h) {
                            val cause = offered.a
                            throw cause ?: p7.a_2("Channel was closed normally")
                        }
                        if (offered is r8.i_2) {
                            throw IllegalStateException("Check failed.")
                        }
                        // Only the sender that moves the AtomicInteger from 0 to 1 starts a
                        // coroutine through p8.x_2.r on the actor's scope. A second message sent
                        // while the count is 1 just increments it and starts nothing.
                        if (((actor.i as t.d_2).e as AtomicInteger).getAndIncrement() == 0) {
                            p8.x_2.r(actor.f_2 as CoroutineScope, null, androidx.lifecycle.i0_2(actor, null, 23), 3)
                        }
                        label = 1
                        // ack.e0 may return the value directly or the suspended marker; under
                        // label 1, a later resume returns the delivered result unchanged.
                        return ack.e0(this)
                    }
                    1 -> {
                        r7.a_2.e(result)
                        return result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Variant 16: gets a channel from the t8.e_2 in second through g with the scope
            // argument, and passes it with the s8.f collector in first and true to b0_2.h.
            16 -> {
                when (label) {
                    0 -> {
                        r7.a_2.e(result)
                        val scope = extra as CoroutineScope
                        val collector = first as s8.f
                        val channel = (second as t8.e_2).g(scope)
                        label = 1
                        if (b0_2.h(collector, channel, true, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> r7.a_2.e(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // Variant 17: calls handler.b on the e8.f in first, with the t_2 target's o field cast
            // to u.s_2 and the e0_2 argument. Variant 27 is the same with an a0_2 argument and a
            // v0.i_2 target.
            17 -> {
                when (label) {
                    0 -> {
                        r7.a_2.e(result)
                        val event = extra as e0_2
                        val handler = first as e8.f
                        val target = (second as t_2).o as u.s_2
                        label = 1
                        if (handler.b(target, event, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> r7.a_2.e(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // Variant 18: splits the r7.i_2 argument into e, cast to e0_2, and f, and passes both
            // with the u.s_2 target to handler.i.
            18 -> {
                when (label) {
                    0 -> {
                        r7.a_2.e(result)
                        val pair = extra as r7.i_2
                        val event = pair.e as e0_2
                        val value = pair.f
                        val handler = first as e8.g_2
                        val target = (second as t_2).o as u.s_2
                        label = 1
                        if (handler.i(target, event, value, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> r7.a_2.e(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // Variant 19: sets the d state of the i0_2 in first to true and runs the block in
            // second with the n2_2 scope argument. It sets the state back to false on success and
            // on failure, including a failure delivered on resume in case 1.
            19 -> {
                val active = (first as i0_2).d
                when (label) {
                    0 -> {
                        r7.a_2.e(result)
                        val scope = extra as n2_2
                        active.setValue(true)
                        try {
                            val block = second as Function2<Any?, Any?, Any?>
                            label = 1
                            if (block.invoke(scope, this) === suspended) {
                                return suspended
                            }
                        } catch (error: Throwable) {
                            // Reset before rethrowing, so an exception from the block never leaves
                            // the flag true.
                            active.setValue(false)
                            throw error
                        }
                    }
                    1 -> try {
                        r7.a_2.e(result)
                    } catch (error: Throwable) {
                        active.setValue(false)
                        throw error
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                active.setValue(false)
                return unit
            }
            // Variant 20: wraps the block in a variant 19 lambda for the i0_2 in extra. It hands
            // that lambda to i1_2 together with the f1_2 in first and the state's c and b, and
            // passes the result to p8.x_2.f.
            20 -> {
                when (label) {
                    0 -> {
                        r7.a_2.e(result)
                        val state = extra as i0_2
                        val mutex = state.c
                        val scope = state.b
                        val priority = first as f1_2
                        val block = ScopeExtKt(state, second as Function2<Any?, Any?, Any?>, null, 19)
                        label = 1
                        if (p8.x_2.f(i1_2(priority, mutex, block, scope, null), this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> r7.a_2.e(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // Variant 21: passes an s_2(6, ...) callback, built from the v0.k_2 argument and the
            // u.l1_2 in second, to the u.f1_2 in first. Variant 23 does the same with s_2(7, ...)
            // over an e3_2 argument and a g3_2.
            21 -> {
                when (label) {
                    0 -> {
                        r7.a_2.e(result)
                        val scope = extra as v0.k_2
                        val drag = first as u.f1_2
                        val handler = second as u.l1_2
                        val callback = s_2(6, scope, handler)
                        label = 1
                        if (drag.invoke(callback, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> r7.a_2.e(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // Variant 22: turns the a value of the r0 in second into a q_2 value with q_2.f(1.0f,
            // a). It takes one component of that value according to node.O and passes it, with the
            // scope argument, to node.R.b.
            22 -> {
                val node = first as u.l1_2
                when (label) {
                    0 -> {
                        r7.a_2.e(result)
                        val scope = extra as CoroutineScope
                        val onStopped = node.R
                        val velocity = q_2.f(1.0f, (second as r0).a)
                        val orientation = node.O
                        u.j1_2.a
                        // A j2_2.Vertical orientation reads the value through q_2.c, and any other
                        // orientation through q_2.b.
                        val speed = if (orientation == j2_2.Vertical) q_2.c(velocity) else q_2.b(velocity)
                        label = 1
                        if (onStopped.b(scope, speed, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> r7.a_2.e(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            23 -> {
                when (label) {
                    0 -> {
                        r7.a_2.e(result)
                        val scope = extra as e3_2
                        val drag = first as u.f1_2
                        val state = second as g3_2
                        val callback = s_2(7, scope, state)
                        label = 1
                        if (drag.invoke(callback, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> r7.a_2.e(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // Variant 24: stores the n2_2 scope argument in the g3_2 state's k field before
            // running the block in second with state.l.
            24 -> {
                when (label) {
                    0 -> {
                        r7.a_2.e(result)
                        val scope = extra as n2_2
                        val state = first as g3_2
                        state.k = scope
                        val block = second as Function2<Any?, Any?, Any?>
                        val dragScope = state.l
                        label = 1
                        if (block.invoke(dragScope, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> r7.a_2.e(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // Variant 25: builds a new x1_2 from the outer instance's l, m and n with this lambda
            // as its continuation. It sets the new instance's j to the m2_2 scope and k to
            // i2.x_2.c, then runs its o directly.
            25 -> {
                when (label) {
                    0 -> {
                        r7.a_2.e(result)
                        val outer = extra as x1_2
                        val scope = first as m2_2
                        val velocity = (second as i2.x_2).c
                        label = 1
                        val inner = x1_2(outer.l, outer.m, outer.n, this)
                        inner.j = scope
                        inner.k = velocity
                        if (inner.o(unit) === suspended) {
                            return suspended
                        }
                    }
                    1 -> r7.a_2.e(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // Variant 26: waits on q of the u0_2 in first, then runs the block in second with the
            // CoroutineScope argument. The scope sits in extra across the first suspension and is
            // cleared before the second.
            26 -> {
                val scope: CoroutineScope
                when (label) {
                    0 -> {
                        r7.a_2.e(result)
                        scope = extra as CoroutineScope
                        val job = first as u0_2
                        extra = scope
                        label = 1
                        if (job.q(this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        scope = extra as CoroutineScope
                        r7.a_2.e(result)
                    }
                    2 -> {
                        r7.a_2.e(result)
                        return unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                extra = null
                label = 2
                if ((second as Function2<Any?, Any?, Any?>).invoke(scope, this) === suspended) {
                    return suspended
                }
                return unit
            }
            27 -> {
                when (label) {
                    0 -> {
                        r7.a_2.e(result)
                        val scope = extra as a0_2
                        val handler = first as e8.f
                        val target = (second as t_2).o as v0.i_2
                        label = 1
                        if (handler.b(target, scope, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> r7.a_2.e(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            28 -> return resumePairHandler(result)
            else -> {
                // Default branch, variant 29: calls j(null, true) on the s8.v_2 in first, then
                // scrollState.c with f1_2.PreventUserInput. Whether those returned or threw,
                // b0_2.f then runs c.k_2 over the state when scrollState.b() is true, and a
                // failure is rethrown after that.
                val running = first as s8.v_2
                val scrollState = second as b4_2
                val failure: Throwable? = when (label) {
                    0 -> {
                        r7.a_2.e(result)
                        try {
                            (running as s8.k0_2).j(null, true)
                            label = 1
                            // Label 1 is set first, so a resume carrying a failure lands in case 1
                            // and is caught there like a thrown error.
                            if (scrollState.c(f1_2.PreventUserInput, this) === suspended) {
                                return suspended
                            }
                            null
                        } catch (error: Throwable) {
                            error
                        }
                    }
                    1 -> try {
                        r7.a_2.e(result)
                        null
                    } catch (error: Throwable) {
                        error
                    }
                    // Case 2 follows a successful run whose b0_2.f step suspended, and just ends
                    // with Unit.
                    2 -> {
                        r7.a_2.e(result)
                        return unit
                    }
                    3 -> {
                        val pending = extra as Throwable
                        r7.a_2.e(result)
                        throw pending
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (failure != null) {
                    if (scrollState.b()) {
                        val reset = c.k_2(scrollState, null)
                        // The failure is kept in extra under label 3, so case 3 can rethrow it
                        // after b0_2.f resumes.
                        extra = failure
                        label = 3
                        if (b0_2.f(running, reset, this) === suspended) {
                            return suspended
                        }
                    }
                    throw failure
                }
                // On success, the same b0_2.f step runs only when scrollState.b() is true, under
                // label 2 so that its resume returns Unit.
                if (scrollState.b()) {
                    val reset = c.k_2(scrollState, null)
                    label = 2
                    if (b0_2.f(running, reset, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
        }
    }

    // Cancels the consumed channel with the failure as cause and hands the failure back for rethrowing.
    private fun cancelOnFailure(channel: r8.p_2, cause: Throwable): Throwable {
        // An exception that already is a CancellationException goes to channel.c unchanged;
        // anything else is wrapped in a new one with the message below and the original attached
        // through initCause.
        var cancellation = cause as? CancellationException
        if (cancellation == null) {
            cancellation = CancellationException("Channel was consumed, consumer had failed")
            cancellation.initCause(cause)
        }
        channel.c(cancellation)
        // The original cause is returned, not the wrapper. For example, an IOException from the
        // loop is rethrown as itself, while channel.c received the wrapping CancellationException.
        return cause
    }

    /**
     * Builds variant 17 with the handler in first and the t_2 in second; l adds the event argument
     * to extra.
     */
    constructor(handler: e8.f, scope: t_2, completion: Continuation<Any?>?) : super(2, completion) {
        variant = 17
        first = handler
        second = scope
    }

    /**
     * Form used by l for variants 2, 12, 13, 20 and 25, whose captured values fill all three
     * slots.
     */
    constructor(extra: Any?, first: Any?, second: Any?, completion: Continuation<Any?>?, variant: Int) : super(2, completion) {
        this.variant = variant
        this.extra = extra
        this.first = first
        this.second = second
    }

    /**
     * Form for variants with two captured values in first and second; extra starts null and
     * receives the argument where l sets one.
     */
    constructor(first: Any?, second: Any?, completion: Continuation<Any?>?, variant: Int) : super(2, completion) {
        this.variant = variant
        this.first = first
        this.second = second
    }

    /**
     * Form for variants 10, 11 and 14, which capture a single value in second.
     */
    constructor(second: Any?, completion: Continuation<Any?>?, variant: Int) : super(2, completion) {
        this.variant = variant
        this.second = second
    }

    /**
     * Builds variant 26 with the job in first and the block in second.
     */
    constructor(job: u0_2, block: Function2<Any?, Any?, Any?>, completion: Continuation<Any?>?) : super(2, completion) {
        variant = 26
        first = job
        second = block
    }

    /**
     * Builds variant 7; unlike most forms, its second captured value, the back stack state, goes
     * into extra.
     */
    constructor(handler: z0_2, backStack: MutableState<Any?>, progress: b1_2, completion: Continuation<Any?>?) : super(2, completion) {
        variant = 7
        first = handler
        extra = backStack
        second = progress
    }

    /**
     * Builds variant 8 with the holder in second and the state in extra, leaving first for the
     * argument.
     */
    constructor(holder: t1_2, state: MutableState<Any?>, completion: Continuation<Any?>?) : super(2, completion) {
        variant = 8
        second = holder
        extra = state
    }

    /**
     * Builds variant 15 with the store in first and the transform in second; l adds the scope
     * argument to extra.
     */
    constructor(store: y_2, transform: Function2<Any?, Any?, Any?>, completion: Continuation<Any?>?) : super(2, completion) {
        variant = 15
        first = store
        second = transform
    }
}
