/*
 * Bundles many unrelated two-argument callbacks into one class. `branch`, fixed at construction,
 * picks which arm of the `when` in `invoke` runs, and `captured` is the single object that arm
 * reads or writes. Each arm casts `captured`, `p1` and `p2` to the types it expects. A branch
 * number paired with the wrong captured object or arguments therefore fails with a
 * ClassCastException only when it is called. The arms cover sign-in screen content, text labels,
 * list saving, change-set notifications, a flow emission check, sheet anchors, offsets and
 * rectangle combining.
 */
package app.signin

import android.app.RemoteAction
import android.graphics.RectF
import android.view.textclassifier.TextClassification
import app.data.GoogleAccount

/**
 * Keeps no state of its own beyond these two fields, and `invoke` never reassigns either of them.
 */
class ComposeBranchLambda(
    @JvmField val branch: Int,
    @JvmField val captured: Any?,
) : Function2<Any?, Any?, Any?> {

    // The first argument is accepted but not stored.
    constructor(unused: Int, branch: Int, captured: Any?) : this(branch, captured)

    /**
     * Any branch number not matched by 0 through 24, including negatives, runs the `else` arm,
     * which expects a selector in `captured` and a RectF in each argument.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (branch) {
        0 -> {
            val viewModel = captured as SignInViewModel
            val composer = p1 as x0.f0_2
            val changed = p2 as Int
            // `changed` is split before the call: bit 0 goes in as the first argument, and the
            // second is true unless the low two bits equal 2. For example, changed = 2 gives (0,
            // false) and changed = 3 gives (1, true). A false result skips the content and calls
            // `composer.R()` instead.
            if (composer.O(changed and 1, (changed and 3) != 2)) {
                val viewModelChanged = composer.h(viewModel)
                var action = composer.L()
                // A new LoginViewModelLambda is built and stored with `g0` only when
                // `h(viewModel)` reports true or the slot returned by `L()` is `x0.j_2.a`.
                // Otherwise the instance already held by the composer is reused.
                if (viewModelChanged || action === x0.j_2.a) {
                    action = LoginViewModelLambda(viewModel, 1)
                    composer.g0(action)
                }
                u0.w2_2.h(action as () -> Unit, null, false, null, null, null, cancelButton, composer, 805306368)
            } else {
                composer.R()
            }
            Unit
        }
        1 -> {
            val pending = captured as GoogleAccount
            val composer = p1 as x0.f0_2
            val changed = p2 as Int
            if (composer.O(changed and 1, (changed and 3) != 2)) {
                // The message built from the pending account's email is the only text emitted. The
                // style argument is read from the composer through `j(u0.d4_2.a)` and its `k`
                // field.
                u0.t3_2.b(
                    "There's no Brightleaf account for " + pending.email +
                        " yet. We can create one on the free plan and sign you in.",
                    null, 0L, 0L, 0L, 0L, 0, false, 0, 0,
                    (composer.j(u0.d4_2.a) as u0.c4_2).k, composer, 0, 0, 131070,
                )
            } else {
                composer.R()
            }
            Unit
        }
        2 -> {
            // Passes `captured` and the composer with `x0.p_2.D(1)` as the last argument; `p2` is
            // not used in this arm.
            e0.v_2.i(captured as p0.y0_2, p1 as x0.f0_2, x0.p_2.D(1))
            Unit
        }
        // Only `p2` is used here: its field `a` is handed to `e` on the captured object, and `p1`
        // is ignored.
        3 -> {
            (captured as e0.j1_2).e((p2 as u1.b_2).a)
            Unit
        }
        4 -> {
            (captured as e0.i2_2).a(x0.p_2.D(1), p1 as x0.f0_2)
            Unit
        }
        // Branches 5, 6 and 7 share one pattern. They call `W` with a fixed integer on the
        // composer, read a string from `captured`, then call `p(false)`, always in that order, and
        // return the string read between the two calls.
        5 -> {
            val source = captured as h0.d_2
            val composer = p1 as x0.f0_2
            composer.W(666084174)
            val text = source.b_3
            composer.p(false)
            text
        }
        6 -> {
            val classification = captured as TextClassification
            val composer = p1 as x0.f0_2
            composer.W(950061013)
            // String.valueOf turns a null label into the text "null" rather than throwing.
            val label = java.lang.String.valueOf(classification.label)
            composer.p(false)
            label
        }
        7 -> {
            val remoteAction = captured as RemoteAction
            val composer = p1 as x0.f0_2
            composer.W(-1376593684)
            val title = remoteAction.title.toString()
            composer.p(false)
            title
        }
        // Wraps another saver. For each non-null item in the list `save` produces,
        // `registry.c(item)` must return true whenever `scope.f` is present; otherwise an
        // IllegalArgumentException names the failing index and item. Null items and a null
        // registry skip the check. An empty list returns null, and any other list comes back as a
        // new ArrayList copy; for example, [a, null] becomes a fresh two-element list.
        8 -> {
            val save = captured as Function2<Any?, Any?, Any?>
            val scope = p1 as l1.b_2
            val list = save.invoke(scope, p2) as List<*>
            for (index in 0 until list.size) {
                val item = list[index]
                if (item != null) {
                    val registry = scope.f
                    if (registry != null && !registry.c(item)) {
                        throw IllegalArgumentException("item at index $index can't be saved: $item")
                    }
                }
            }
            if (list.isNotEmpty()) ArrayList(list) else null
        }
        // Merges `changed` into the pending value in `observer.b` without a lock. Null means
        // nothing is pending, so the set is stored as is. A pending Set is combined with the new
        // one via `s7.k_2.T`. A pending List gets the set appended through `s7.l_2.q0`. Any other
        // value goes to `x0.k_2.b("Unexpected notification")`.
        9 -> {
            val observer = captured as m1.w_2
            val changed = p1 as Set<*>
            val pendingChanges = observer.b
            while (true) {
                val old = pendingChanges.get()
                val updated: Collection<*> = when (old) {
                    null -> changed
                    is Set<*> -> s7.k_2.T(arrayOf(old, changed))
                    is List<*> -> s7.l_2.q0(old as Collection<*>, n1.p_2.B(changed))
                    else -> x0.k_2.b("Unexpected notification")
                }
                // When compareAndSet loses, the inner loop retries the same `updated` only while
                // the reference still holds `old`. Once another thread has replaced it, the outer
                // loop rereads the value and rebuilds the merge from it. After a successful swap,
                // `observer.c()` decides whether `observer.a` receives a new `a0.d_2(25,
                // observer)`, and the arm returns at once.
                do {
                    if (pendingChanges.compareAndSet(old, updated)) {
                        if (observer.c()) {
                            observer.a.invoke(a0.d_2(25, observer))
                        }
                        return Unit
                    }
                } while (pendingChanges.get() === old)
            }
            Unit
        }
        10 -> {
            g8.a_2.c(captured as m5.p_2, p1 as x0.f0_2, x0.p_2.D(1))
            Unit
        }
        11 -> {
            // Searches case-sensitively for any captured character, starting at index `p2`. A hit
            // returns (index, 1) because each match is one character long, and a miss returns
            // null. For example, text "a,b" with [','] from 0 gives (1, 1).
            val index = (p1 as CharSequence).indexOfAny(captured as CharArray, p2 as Int, false)
            if (index >= 0) Pair(index, 1) else null
        }
        // Calls `change.a()` first, then copies the offset's `a` into `target.e`; the captured
        // holder is the only thing this arm writes.
        12 -> {
            val target = captured as kotlin.jvm.internal.w_2
            val change = p1 as i2.x_2
            val offset = p2 as u1.b_2
            change.a()
            target.e = offset.a
            Unit
        }
        13 -> {
            (captured as q.g0_2).a(x0.p_2.D(1), p1 as x0.f0_2)
            Unit
        }
        // Folds one context element into a running count by comparing it with the element under
        // the same key in `collector.i`. For the key `p8.s_2.f`, the element's job chain is walked
        // upward, and ending anywhere other than the collecting job throws the flow-invariant
        // error. For any other key, an element differing from the collector's sets the count to
        // Int.MIN_VALUE, and an identical one adds one.
        14 -> {
            val collector = captured as t8.o_2
            var count = p1 as Int
            val element = p2 as v7.f
            val key = element.key
            val collectElement = collector.i.s(key)
            if (key === p8.s_2.f) {
                val collectJob = collectElement as p8.u0_2?
                var emissionParent: Any? = null
                var job = element as p8.u0_2?
                // Walk up the job hierarchy, skipping scoped coroutines.
                while (job != null) {
                    // The walk stops at the first job that is the collecting job or is not a
                    // `u8.p_2`. A `u8.p_2` without a parent handle ends the walk with null, which
                    // passes the check only when `collectJob` is also null.
                    if (job === collectJob || job !is u8.p_2) {
                        emissionParent = job
                        break
                    }
                    val parentHandle = p8.b1_2.f.get(job) as p8.j_2?
                    if (parentHandle != null) {
                        job = parentHandle.parent
                        continue
                    }
                    job = null
                }
                if (emissionParent !== collectJob) {
                    throw IllegalStateException(
                        "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                            emissionParent + ", expected child of " + collectJob +
                            ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                    )
                }
                // Under the job key the count grows only when the collector has a job, so a null
                // collecting job leaves the count unchanged.
                if (collectJob != null) {
                    count++
                }
            } else if (element !== collectElement) {
                count = Int.MIN_VALUE
            } else {
                count++
            }
            count
        }
        // Hands `scrollable.y0()` and a new `u.z2_2` carrying x and y to `p8.x_2.r`, with 3 as the
        // last argument, and returns true whatever that call does.
        15 -> {
            val scrollable = captured as u.a3_2
            val x = p1 as Float
            val y = p2 as Float
            p8.x_2.r(scrollable.y0(), null, u.z2_2(scrollable, x, y, null), 3)
            true
        }
        16 -> {
            (captured as u0.y0_2).b(x0.p_2.D(1), p1 as x0.f0_2)
            Unit
        }
        // Builds sheet anchors from the content height and the full height taken from `p2`. Hidden
        // is always set at fullHeight. PartiallyExpanded is set at fullHeight / 2 only when the
        // height exceeds half of fullHeight and `sheet.a` is false. Expanded is set at max(0,
        // fullHeight - height) when the height is non-zero. For example, 1000 and 800 with
        // `sheet.a` false give Hidden 1000, PartiallyExpanded 500 and Expanded 200.
        17 -> {
            val sheet = captured as u0.h3_2
            val size = p1 as l3.l_2
            val fullHeight = l3.a_2.g((p2 as l3.a_2).a).toFloat()
            val anchors: MutableMap<u0.i3, Float> = LinkedHashMap()
            anchors[u0.i3.Hidden] = fullHeight
            // The height is the low 32 bits of `size.a`, read as an Int.
            if ((size.a and 0xffffffffL).toInt() > fullHeight / 2 && !sheet.a) {
                anchors[u0.i3.PartiallyExpanded] = fullHeight / 2.0f
            }
            val height = (size.a and 0xffffffffL).toInt()
            if (height != 0) {
                anchors[u0.i3.Expanded] = Math.max(0.0f, fullHeight - height)
            }
            val draggableAnchors = v0.a0_2(anchors)
            // Keeps the current sheet value when its anchor exists, otherwise falls back from
            // PartiallyExpanded to Expanded to Hidden. Hidden is always present, so the fallback
            // always ends somewhere. For example, PartiallyExpanded with height 400 of 1000 has no
            // half anchor, so the target becomes Expanded at 600.
            val target = when (sheet.d.d.value as u0.i3) {
                u0.i3.Hidden -> u0.i3.Hidden
                u0.i3.Expanded ->
                    if (anchors.containsKey(u0.i3.Expanded)) u0.i3.Expanded else u0.i3.Hidden
                u0.i3.PartiallyExpanded ->
                    if (anchors.containsKey(u0.i3.PartiallyExpanded)) {
                        u0.i3.PartiallyExpanded
                    } else if (anchors.containsKey(u0.i3.Expanded)) {
                        u0.i3.Expanded
                    } else {
                        u0.i3.Hidden
                    }
            }
            Pair(draggableAnchors, target)
        }
        // The three type checks on `p2` are independent, so a value matching several types gets
        // every matching action. For `x0.f`, the set in `composition.h` is created on first use,
        // then the value is passed to its `j` and to `composition.f.b`.
        18 -> {
            val composition = captured as i1.m_2
            if (p2 is x0.f) {
                var observed = composition.h
                if (observed == null) {
                    observed = n.m0_2()
                    composition.h = observed
                }
                observed.j(p2)
                composition.f.b(p2)
            }
            if (p2 is x0.y1_2) {
                composition.e(p2)
            }
            if (p2 is x0.o1_2) {
                p2.d()
            }
            Unit
        }
        19 -> {
            val composer = p1 as x0.f0_2
            val changed = p2 as Int
            if (composer.O(changed and 1, (changed and 3) != 2)) {
                throw NullPointerException()
            }
            composer.R()
            Unit
        }
        // Under the lock `owner.a`, this arm first runs `s.s_2(15, changed, owner)` on every key
        // in `owner.b`, then calls `t(Unit)` on every element of `owner.d`, then calls
        // `owner.d.b()`. All three steps run in that order.
        20 -> {
            val owner = captured as x0.v0_2
            val changed = p1 as Set<*>
            synchronized(owner.a) {
                val states = owner.b
                val action = s.s_2(15, changed, owner)
                // Visit every occupied slot of the scatter map.
                val keys = states.b
                val metadata = states.a
                val lastGroup = metadata.size - 2
                if (lastGroup >= 0) {
                    var group = 0
                    while (true) {
                        var slots = metadata[group]
                        // Each metadata Long holds eight one-byte slot tags. A group is skipped
                        // only when every tag in it has its high bit set and its lowest bit clear,
                        // which an occupied tag (below 128) never has.
                        if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // Evaluates to 8 for every group but the last. There `(0).inv() ushr
                            // 31` is 1, so only 7 slots are read, and that shorter count also ends
                            // the loop.
                            val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                if ((slots and 0xffL) < 128L) {
                                    // An occupied slot's entry sits at index group * 8 + slot;
                                    // shifting `slots` right by 8 brings the next tag into the low
                                    // byte.
                                    action.invoke(keys[(group shl 3) + slot])
                                }
                                slots = slots shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == lastGroup) {
                            break
                        }
                        group++
                    }
                }
                // Resume every waiting continuation in the scatter set.
                val waiting = owner.d
                val elements = waiting.b
                val waitingMetadata = waiting.a
                val lastWaitingGroup = waitingMetadata.size - 2
                if (lastWaitingGroup >= 0) {
                    var group = 0
                    while (true) {
                        var slots = waitingMetadata[group]
                        if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val slotCount = 8 - ((group - lastWaitingGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                if ((slots and 0xffL) < 128L) {
                                    (elements[(group shl 3) + slot] as r8.q_2).t(Unit)
                                }
                                slots = slots shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == lastWaitingGroup) {
                            break
                        }
                        group++
                    }
                }
                // Runs only after every waiting element has been resumed, still inside the lock.
                owner.d.b()
            }
            Unit
        }
        // Elements are added to `recomposer.h` only when `recomposer.u.value` is at least
        // `x0.r1_2.Idle`. An `m1.a0_2` element is added only if `f(1)` returns true; any other
        // element is always added. A `y0.d_2` is scanned through its backing scatter set, and any
        // other Set is iterated normally, with the same filter. `recomposer.y()` is read under the
        // lock, but `j(Unit)` on its result runs after the lock is released.
        21 -> {
            val recomposer = captured as x0.v1_2
            val changed = p1 as Set<*>
            var continuation: Any? = null
            synchronized(recomposer.c) {
                if ((recomposer.u.value as x0.r1_2) >= x0.r1_2.Idle) {
                    val invalidated = recomposer.h
                    if (changed is y0.d_2) {
                        // Visit every occupied slot of the scatter set.
                        val scatter = changed.e
                        val elements = scatter.b
                        val metadata = scatter.a
                        val lastGroup = metadata.size - 2
                        if (lastGroup >= 0) {
                            var group = 0
                            while (true) {
                                var slots = metadata[group]
                                if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                    for (slot in 0 until slotCount) {
                                        if ((slots and 0xffL) < 128L) {
                                            val element = elements[(group shl 3) + slot]
                                            if (element !is m1.a0_2 || element.f(1)) {
                                                invalidated.a(element)
                                            }
                                        }
                                        slots = slots shr 8
                                    }
                                    if (slotCount != 8) {
                                        break
                                    }
                                }
                                if (group == lastGroup) {
                                    break
                                }
                                group++
                            }
                        }
                    } else {
                        for (element in changed) {
                            if (element is m1.a0_2 && !element.f(1)) {
                                continue
                            }
                            invalidated.a(element)
                        }
                    }
                    continuation = recomposer.y()
                }
            }
            if (continuation != null) {
                (continuation as p8.g_2).j(Unit)
            }
            Unit
        }
        // Sets `pending` to `observer.f` when any tracked element changed. Without `observer.d`,
        // the changed set is tested against `observer.b` via `s7.l_2.e0`. Otherwise `observer.d`
        // is scanned until its first element found in `changed`. `t(Unit)` is called outside the
        // lock, at most once, however many tracked elements changed.
        22 -> {
            val observer = captured as x0.d2_2
            val changed = p1 as Set<*>
            var pending: r8.q_2? = null
            synchronized(observer.a) {
                val tracked = observer.d
                if (tracked == null) {
                    if (s7.l_2.e0(changed as Iterable<*>, observer.b)) {
                        pending = observer.f
                    }
                } else {
                    // Stop at the first tracked element found in the changed set.
                    val elements = tracked.b
                    val metadata = tracked.a
                    val lastGroup = metadata.size - 2
                    if (lastGroup >= 0) {
                        var group = 0
                        scan@ while (true) {
                            var slots = metadata[group]
                            if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    // The labeled break leaves both loops at the first hit, so
                                    // later tracked elements are never checked.
                                    if ((slots and 0xffL) < 128L && changed.contains(elements[(group shl 3) + slot])) {
                                        pending = observer.f
                                        break@scan
                                    }
                                    slots = slots shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (group == lastGroup) {
                                break
                            }
                            group++
                        }
                    }
                }
            }
            pending?.t(Unit)
            Unit
        }
        // Forwards `p1` to the captured one-argument function and discards its result, so this arm
        // returns Unit.
        23 -> {
            (captured as Function1<Any?, Any?>).invoke(p1)
            Unit
        }
        24 -> {
            val alignment = captured as o1.f
            val size = p1 as l3.l_2
            // Packs 0 into the high 32 bits and the alignment result into the low 32 bits.
            // `alignment.a(0, height)` takes the low 32 bits of `size.a`; a result of 12 yields
            // the packed value 12.
            val offset = (0L shl 32) or (alignment.a(0, (size.a and 0xffffffffL).toInt()).toLong() and 0xffffffffL)
            l3.j_2(offset)
        }
        else -> {
            val selector = captured as b4.c_2
            val first = v1.y_2.B(p1 as RectF)
            val second = v1.y_2.B(p2 as RectF)
            // `selector.e` equal to 20 returns `first.g(second)`, and every other value returns
            // `second.a(first.b())`, so the two rectangles swap roles between the cases.
            val result = when (selector.e) {
                20 -> first.g(second)
                else -> second.a(first.b())
            }
            result
        }
    }
}
