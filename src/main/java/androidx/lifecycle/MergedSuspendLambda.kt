/*
 * Runs one of fourteen suspend bodies, chosen by variant, in one resumable state machine. A caller
 * invokes it with one argument and a continuation; invoke asks l for a fresh copy holding the same
 * captured values plus that argument, then starts o on the copy with Unit. o branches on variant,
 * then on label. Before each call that may suspend, a body writes the locals it needs into first,
 * second or extra, sets label, and returns the suspension marker if the call suspended. Each
 * constructor and its l branch must agree on slot layout, because o reads values by position.
 */
package androidx.lifecycle

import app.network.ApiClient
import app.coroutines.MessageUpdate
import android.graphics.Rect
import android.view.ScrollCaptureSession
import android.view.textclassifier.TextClassifier
import androidx.compose.runtime.MutableState
import app.chat.ChatOptions
import app.chat.ChatStreamTask
import data.dto.ChatMessage
import data.dto.ChatRole
import app.ui.ChunkCollector
import app.chat2.ChatUiState
import app.chat2.SessionViewModel
import app.chat2.RefreshTask
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import p2.c2_2
import p2.w2_2
import q.t1_2
import q.x1_2
import u.g3_2
import u.s3_2
import u.u3
import x0.f1_2
import x0.l2_2
import x0.u1_2
import x0.v1_2

// Several coroutine bodies share this class; field variant selects which one runs,
// label is the resume label and extra, first, second, third hold captured values and saved locals.
// Body 2 is the chat send (prompt, streamed reply, list refresh); the others are library bodies.
class MergedSuspendLambda : x7.i_2, Function2<Any?, Any?, Any?> {
    /**
     * Resume label. It is 0 on first entry. Each body stores the next label before any call that
     * may suspend, so the resumed call continues after that call.
     */
    @JvmField
    var label: Int = 0

    /**
     * Chosen by the constructor and never changed afterward. o and l both send any value outside 0
     * to 12 to body 13, so an unknown variant runs the scroll-capture body instead of failing.
     */
    @JvmField
    val variant: Int

    /**
     * Holds a captured value for bodies 1, 3, 4, 5, 7, 8, 10, 11 and 13, and the invoke argument
     * for bodies 2 and 9. Bodies 0, 6 and 12 use it for a local saved across a suspension. Body 2
     * clears it before collecting the stream, so on that resumption it reads as null.
     */
    @JvmField
    var first: Any? = null

    /**
     * Holds a captured value for most bodies. Body 12 instead receives its scope here from l and
     * writes it back before each suspension. Body 0 keeps its target here while the mutex sits in
     * third.
     */
    @JvmField
    var second: Any? = null

    /**
     * The only val among the four slots, so it keeps its constructor value for the whole run.
     * Every constructor sets it, and no body saves locals here.
     */
    @JvmField
    val third: Any?

    @JvmField
    var extra: Any? = null

    /**
     * Used by body 5 only. first holds the block run on the scope, second the shared reference and
     * third the block given the session value. extra receives the scope through l.
     */
    constructor(
        block: Function1<Any?, Any?>,
        reference: AtomicReference<*>,
        body: Function2<Any?, Any?, Any?>,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        // The variant is fixed to 5 here rather than passed in, so l can rebuild body 5 only
        // through this constructor.
        this.variant = 5
        this.first = block
        this.second = reference
        this.third = body
    }

    /**
     * Used by bodies 7, 8, 11 and 13, which need all four captured values. For these bodies, extra is
     * filled at construction rather than from the invoke argument.
     */
    constructor(extra: Any?, first: Any?, second: Any?, third: Any?, completion: Continuation<Any?>?, variant: Int) : super(2, completion) {
        // l passes its own extra, first, second and third back in this same order, so a copy made
        // for a new start matches the instance it came from.
        this.variant = variant
        this.extra = extra
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Used for bodies 1, 3, 4 and 10, with extra starting empty; l fills extra for 3, 4 and 10.
     * Body 11 also calls this with a null completion to build the body-10 collector that receives
     * each command.
     */
    constructor(first: Any?, second: Any?, third: Any?, completion: Continuation<Any?>?, variant: Int) : super(2, completion) {
        this.variant = variant
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Leaves extra and first empty. Bodies 2 and 9 store the invoke argument in first through the
     * l function.
     */
    constructor(second: Any?, third: Any?, completion: Continuation<Any?>?, variant: Int) : super(2, completion) {
        this.variant = variant
        this.second = second
        this.third = third
    }

    constructor(holder: p0.r_2, body: Function2<Any?, Any?, Any?>, completion: Continuation<Any?>?) : super(2, completion) {
        // first is left free because body 6 saves the holder there while it waits for the holder's
        // mutex.
        this.variant = 6
        this.second = holder
        this.third = body
    }

    constructor(owner: u3, completion: Continuation<Any?>?) : super(2, completion) {
        // Only the owner is captured. The scope arrives later in second, when l copies the invoke
        // argument in.
        this.variant = 12
        this.third = owner
    }

    /**
     * Body 0 keeps the mutex in third and the target in second, the reverse of the order they are
     * passed.
     */
    constructor(mutex: x8.c_2, target: e5.b_2, completion: Continuation<Any?>?) : super(2, completion) {
        // extra and first start empty because body 0 uses them to save the mutex and the target
        // across suspensions.
        this.variant = 0
        this.third = mutex
        this.second = target
    }

    /**
     * Bodies 4 and 9 never finish normally. Body 4 throws once its block returns, and body 9
     * leaves its frame loop only by suspending. Their invoke result is therefore always the
     * suspension marker.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Both branches build the copy through l and run it from label 0 with Unit; only the value
        // returned to the caller differs.
        when (variant) {
            4, 9 -> {
                (l(p1, p2 as Continuation<Any?>) as MergedSuspendLambda).o(Unit)
                return w7.a_2.COROUTINE_SUSPENDED
            }
            else -> return (l(p1, p2 as Continuation<Any?>) as MergedSuspendLambda).o(Unit)
        }
    }

    /**
     * Builds a fresh instance with the same captured values, so one instance can be started
     * repeatedly. The argument lands where that body reads it: first for 2 and 9, extra for 3, 4,
     * 5 and 10, and second for 12. The other bodies drop it.
     */
    override fun l(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        when (variant) {
            // The constructor stores the mutex back into third and the target into second, so
            // passing them in this order restores the same layout.
            0 -> return MergedSuspendLambda(third as x8.c_2, second as e5.b_2, completion)
            1 -> return MergedSuspendLambda(first as c.i_2, second as Function2<Any?, Any?, Any?>, third as c.h, completion, 1)
            2 -> {
                // The argument goes into first. Body 2 reads it there as a nullable CoroutineScope
                // and clears it before collecting the stream.
                val task = MergedSuspendLambda(second as SessionViewModel, third as String, completion, 2)
                task.first = value
                return task
            }
            3 -> {
                val task = MergedSuspendLambda(first as q.z0_2, second as l5.d_2, third as t1_2, completion, 3)
                task.extra = value
                return task
            }
            4 -> {
                val task = MergedSuspendLambda(first as Function1<Any?, Any?>, second as n0.c_2, third as n0.p_2, completion, 4)
                task.extra = value
                return task
            }
            5 -> {
                val task = MergedSuspendLambda(first as Function1<Any?, Any?>, second as AtomicReference<*>, third as Function2<Any?, Any?, Any?>, completion)
                task.extra = value
                return task
            }
            6 -> return MergedSuspendLambda(second as p0.r_2, third as Function2<Any?, Any?, Any?>, completion)
            // extra is carried over from this instance, because body 7 reads a captured value
            // there rather than the invoke argument.
            7 -> return MergedSuspendLambda(extra as kotlin.jvm.internal.x_2, first as v1_2, second as u_2, third as w2_2, completion, 7)
            8 -> return MergedSuspendLambda(extra, first as q.c_2, second as MutableState<Any?>, third as MutableState<Any?>, completion, 8)
            9 -> {
                // Body 9 keeps its state and spec captured in second and third. The argument
                // becomes the scope it reads from first.
                val task = MergedSuspendLambda(second as MutableState<Any?>, third as q.g0_2, completion, 9)
                task.first = value
                return task
            }
            10 -> {
                // Body 10 reads its command from extra, so each copy made here can carry a
                // different command while sharing upstream, state and initial value.
                val task = MergedSuspendLambda(first as s8.e_2, second as s8.k0_2, third as Float?, completion, 10)
                task.extra = value
                return task
            }
            11 -> return MergedSuspendLambda(extra as s8.h0_2, first as s8.e_2, second as s8.k0_2, third as Float?, completion, 11)
            12 -> {
                // Body 12 takes its scope from second, so the argument is written there after the
                // owner-only constructor.
                val task = MergedSuspendLambda(third as u3, completion)
                task.second = value
                return task
            }
            else -> return MergedSuspendLambda(extra as v2.c_2, first as ScrollCaptureSession, second as Rect, third as Consumer<*>, completion, 13)
        }
    }

    /**
     * Entered with Unit from invoke on a fresh copy, and with the awaited call's result on each
     * resumption. Every body passes result to r7.a_2.e before relying on it.
     */
    override fun o(result: Any?): Any? {
        val unit: Any? = Unit
        // Compared by identity throughout. When a called function returns this marker, it has
        // suspended, and the body must return the marker too, so its caller suspends and later
        // resumes it at the saved label.
        val suspended: Any? = w7.a_2.COROUTINE_SUSPENDED
        when (variant) {
            // Body 0 holds the captured mutex while a block built from the target runs through
            // p8.x_2.f. The lock is kept in extra and the target in first across each suspension.
            0 -> {
                lateinit var mutex: x8.a_2
                // Once the lock is held, every exit passes through f(null) on the same mutex,
                // whether it returns or throws, so the lock is released exactly once. A failure
                // while waiting for the lock skips the release because nothing was acquired.
                run released@{
                    lateinit var target: e5.b_2
                    // Label 0 is the first entry. Label 1 resumes after the lock wait, and label 2
                    // resumes after the block call.
                    when (label) {
                        0 -> {
                            r7.a_2.e(result)
                            val lock = third as x8.c_2
                            target = second as e5.b_2
                            // Saved before suspending, so label 1 can restore the lock and target
                            // after resumption.
                            extra = lock
                            first = target
                            label = 1
                            // When lock.d returns without suspending, the body continues in this
                            // same call. label is already 1, but only a later resumption would
                            // read it.
                            if (lock.d(this) === suspended) {
                                return suspended
                            }
                            mutex = lock
                        }
                        1 -> {
                            target = first as e5.b_2
                            mutex = extra as x8.a_2
                            r7.a_2.e(result)
                        }
                        // Label 2 is the resumption after p8.x_2.f. A normal result leaves through
                        // released to the release below the run block, and a thrown one is
                        // released here before rethrowing, so either path releases once.
                        2 -> {
                            mutex = extra as x8.a_2
                            try {
                                r7.a_2.e(result)
                                return@released
                            } catch (e: Throwable) {
                                (mutex as x8.c_2).f(null)
                                throw e
                            }
                        }
                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    val outcome: Any?
                    try {
                        // The block is built fresh after the lock is held, from the target alone.
                        val block = i0_2(target, null, 0)
                        // Only the mutex must survive the next suspension, for the release. The
                        // target reference is dropped.
                        extra = mutex
                        first = null
                        label = 2
                        outcome = p8.x_2.f(block, this)
                    } catch (e: Throwable) {
                        (mutex as x8.c_2).f(null)
                        throw e
                    }
                    // The mutex stays held while suspended here, and label 2 releases it when the
                    // call resumes.
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                (mutex as x8.c_2).f(null)
                return unit
            }
            // Body 1 builds a progress flow over the captured channel, awaits onBack with it, and
            // then checks the collected flag.
            1 -> {
                val collected: kotlin.jvm.internal.t_2
                when (label) {
                    0 -> {
                        r7.a_2.e(result)
                        if (!(first as c.i_2).a) {
                            return unit
                        }
                        // This holder is passed to the wrapper around the channel flow. After
                        // onBack returns, its e flag must be set, otherwise the body throws. A
                        // handler that never collects the progress flow is therefore rejected.
                        // When the a flag of first is false, the body returns before onBack is called.
                        collected = kotlin.jvm.internal.t_2()
                        val onBack = second as Function2<Any?, Any?, Any?>
                        // The channel is the c value of third, cast to r8.c_2, and s8.b_2 wraps it
                        // with true. A wrong type throws ClassCastException before onBack is
                        // reached.
                        val channel = (third as c.h).c as r8.c_2
                        val events = s8.b_2(channel, true)
                        // collected is referenced only by this body and the tracker, so its e flag
                        // can change only through the tracker that progress wraps.
                        val tracker = c.g_2(collected, null)
                        val progress = s8.j_2(events, tracker)
                        extra = collected
                        label = 1
                        // onBack receives the progress flow and this continuation. If it suspends,
                        // label 1 resumes with collected restored from extra.
                        if (onBack.invoke(progress, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        // After onBack resumes, collected comes back from extra, and the check
                        // below reads e as it stands after onBack.
                        collected = extra as kotlin.jvm.internal.t_2
                        r7.a_2.e(result)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (!collected.e) {
                    throw IllegalStateException("You must collect the progress flow")
                }
                return unit
            }
            2 -> {
                // Sends the prompt and streams the assistant reply into the UI state.
                val prompt = third as String
                val viewModel = second as SessionViewModel
                // uiState is read again at each .value below rather than through one snapshot, so
                // later reads can see updates made after earlier ones.
                val uiState: s8.k0_2 = viewModel.uiState
                // Null after the resume at label 2, which cleared the slot before suspending.
                val scope = first as CoroutineScope?
                lateinit var assistantId: String
                // outcome is set only on the completed and failed paths, and is then inspected for
                // an error.
                var outcome: Any? = null
                run finished@{
                    run completed@{
                        lateinit var failure: Throwable
                        run failed@{
                            lateinit var conversationId: String
                            run ready@{
                                val created: Any?
                                when (label) {
                                    0 -> {
                                        r7.a_2.e(result)
                                        // An existing id skips creation. For a conversation that
                                        // already exists, label 1 is never used, and the body goes
                                        // straight to appending messages.
                                        val existing = (uiState.value as ChatUiState).conversationId
                                        if (existing != null) {
                                            conversationId = existing
                                            return@ready
                                        }
                                        // Only first must be saved before createConversation. The
                                        // prompt and view model stay in third and second, which
                                        // body 2 never writes.
                                        first = scope
                                        label = 1
                                        created = SessionViewModel.createConversation(viewModel, prompt, this)
                                        if (created === suspended) {
                                            return suspended
                                        }
                                    }
                                    1 -> {
                                        r7.a_2.e(result)
                                        // On resumption, the value returned by createConversation
                                        // is the result itself, cast to a nullable String below.
                                        created = result
                                    }
                                    2 -> {
                                        assistantId = extra as String
                                        try {
                                            r7.a_2.e(result)
                                            // A normal resumption goes to completed and a thrown
                                            // one to failed, so both reach the cleanup with the
                                            // restored id. The user and assistant messages were
                                            // appended before the suspension.
                                            return@completed
                                        } catch (e: Throwable) {
                                            failure = e
                                            return@failed
                                        }
                                    }
                                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                                }
                                // A null id from createConversation ends the body before any
                                // message is added or any state is changed. Failures thrown by
                                // createConversation are outside the catch below, so they skip the
                                // error state and the final cleanup.
                                conversationId = created as String? ?: return unit
                            }
                            // Built once outside the retry loop, so every retry appends the same
                            // message id rather than a new one.
                            val userMessage = ChatMessage(UUID.randomUUID().toString(), ChatRole.USER, prompt, null, null, null, 248)
                            // assistantId is chosen once before the loop, so a lost
                            // compare-and-set retries with the same assistant id as well.
                            assistantId = UUID.randomUUID().toString()
                            while (true) {
                                // Each pass takes a fresh snapshot, so a retry appends to whatever
                                // messages another writer stored meanwhile.
                                val current = uiState.value
                                val state = current as ChatUiState
                                // The user message is appended first and the empty assistant entry
                                // after it. After a winning compare-and-set, the list ends with
                                // the prompt followed by the assistant placeholder; for example, a
                                // state with 4 messages becomes 6.
                                val messages = s7.l_2.p0(state.messages, userMessage)
                                // Compare-and-set on the state flow. When it loses a race, the
                                // loop rereads the current state and rebuilds both appended
                                // messages, so concurrent updates are kept. The assistant entry
                                // starts with empty content under assistantId, the same id handed
                                // to the collector below.
                                if (uiState.h(
                                        current,
                                        ChatUiState.copyWith(
                                            state, null, null,
                                            s7.l_2.p0(messages, ChatMessage(assistantId, ChatRole.ASSISTANT, "", null, null, null, 184)), false,
                                            true, null, null, null, null, null, null, false, null, 8075
                                        )
                                    )
                                ) {
                                    // model, attachments and the search flag are read after the
                                    // append, each from the current value at that moment. They
                                    // therefore come from the state holding the new messages or a
                                    // later one.
                                    val model = (uiState.value as ChatUiState).model
                                    val attachments = s7.l_2.u0((uiState.value as ChatUiState).attachments)
                                    val searchEnabled = (uiState.value as ChatUiState).searchEnabled
                                    val request = ChatOptions(conversationId, model, attachments, searchEnabled)
                                    // chunks and content start empty for every send. They go to
                                    // the collector together with the view model and assistantId,
                                    // and this body does not read them again.
                                    val chunks = ArrayList<Any?>()
                                    val content = StringBuilder()
                                    val collected: Any?
                                    try {
                                        val api = viewModel.container.api
                                        val stream = s8.x_2(ChatStreamTask(api, prompt, request, null))
                                        val response: s8.e_2 = s8.b0_2.k(stream, w8.d_2.g)
                                        val collector = ChunkCollector(viewModel, assistantId, content, chunks, 1)
                                        // The scope is no longer needed. Only assistantId must
                                        // survive the suspension, for the cleanup after
                                        // resumption.
                                        first = null
                                        extra = assistantId
                                        label = 2
                                        // response.b receives the collector and this continuation.
                                        // It can return, suspend until label 2, or throw into the
                                        // catch below.
                                        collected = response.b(collector, this)
                                    } catch (e: Throwable) {
                                        failure = e
                                        return@failed
                                    }
                                    if (collected === suspended) {
                                        return suspended
                                    }
                                    // A collection that finishes without suspending follows the
                                    // same completed path as a normal label 2 resumption.
                                    return@completed
                                }
                            }
                        }
                        // Failures from starting or collecting the stream become a result value
                        // instead of being thrown, so the cleanup below runs for them too.
                        outcome = r7.a_2.b(failure)
                        return@finished
                    }
                    outcome = unit
                }
                val error = r7.l_2.a(outcome)
                if (error != null) {
                    // Cancellation is rethrown untouched. That also skips the error message, the
                    // message update, the flag reset and the refresh below.
                    if (error is CancellationException) {
                        throw error
                    }
                    // Stores the message from SessionViewModel.errorMessage and clears the two
                    // flags in one compare-and-set, retrying on a lost race until it wins.
                    while (true) {
                        val current = uiState.value
                        if (uiState.h(
                                current,
                                ChatUiState.copyWith(
                                    current as ChatUiState, null, null, null, false, false, null, SessionViewModel.errorMessage(error), null, null,
                                    null, null, false, null, 8127
                                )
                            )
                        ) {
                            break
                        }
                    }
                }
                // Runs after success and after any non-cancellation failure, always for the same
                // assistantId that was appended.
                SessionViewModel.updateMessage(viewModel, assistantId, MessageUpdate(21))
                // Clears the two flags again even after the error branch, using the same
                // compare-and-set retry.
                while (true) {
                    val current = uiState.value
                    if (uiState.h(
                            current,
                            ChatUiState.copyWith(
                                current as ChatUiState, null, null, null, false, false, null, null, null, null, null, null,
                                false, null, 8143
                            )
                        )
                    ) {
                        break
                    }
                }
                // The refresh is started only after the message update and the flag reset.
                p8.x_2.r(s0.g(viewModel), null, RefreshTask(viewModel, false, null), 3)
                return unit
            }
            // Body 3 moves a transition state toward the captured target. It seeks the transition
            // when the current value differs, and otherwise runs q.d_2.c from the starting
            // fraction.
            3 -> {
                val target = second as l5.d_2
                val transitionState = first as q.z0_2
                when (label) {
                    0 -> {
                        r7.a_2.e(result)
                        val scope = extra as CoroutineScope
                        // current.value is compared to the target with plain equality, so an equal
                        // but distinct object counts as already reached.
                        val current: f1_2 = transitionState.c
                        val fraction: x0.b1_2 = transitionState.i
                        // When the current value differs from the target, a present transition is
                        // seeked toward it. With no transition, or a seek that finishes without
                        // suspending, the body returns at once.
                        if (current.value != target) {
                            // Set before the call, so a suspended seek resumes in the state that
                            // just returns unit.
                            label = 1
                            val transition: t1_2? = transitionState.e
                            var outcome: Any? = unit
                            if (transition != null) {
                                val seeked = q.o0_2.a(transitionState.l, q.t0_2(transition, transitionState, target, null), this)
                                if (seeked === suspended) {
                                    outcome = seeked
                                }
                            }
                            if (outcome !== suspended) {
                                return unit
                            }
                        } else {
                            // The l value is divided by 1,000,000, and the starting fraction
                            // scales the result into the spec length. For example, a value of
                            // 300,000,000 gives 300, and a fraction of 0.4 gives (0.4 ×
                            // 300).toInt() = 120.
                            val totalMillis = ((third as t1_2).l.value as Number).toLong() / 1000000
                            val startFraction = fraction.h()
                            val spec: x1_2 = q.d_2.t((fraction.h() * totalMillis).toInt(), 0, null, 6)
                            // onFrame captures the scope, the transition state and the target. It
                            // is passed to q.d_2.c with the start fraction, the two 0.0F values
                            // and the spec.
                            val onFrame = e0.w_2(scope, transitionState, target, 5)
                            label = 2
                            if (q.d_2.c(startFraction, 0.0F, 0.0F, spec, onFrame, this) !== suspended) {
                                return unit
                            }
                        }
                        // Reached only when the seek or the q.d_2.c call suspended. Labels 1 and 2
                        // then both finish with Unit on resumption.
                        return suspended
                    }
                    1, 2 -> {
                        r7.a_2.e(result)
                        return unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Body 4 passes the invoke argument and its three captured values to l0_2 and awaits
            // that block through p8.x_2.f.
            4 -> {
                when (label) {
                    0 -> {
                        r7.a_2.e(result)
                        // The invoke argument, read from extra as p2.m0_2, goes into the block
                        // ahead of the three captured values.
                        val scope = extra as p2.m0_2
                        val block = l0_2(scope, first as Function1<Any?, Any?>, second as n0.c_2, third as n0.p_2, null, 7)
                        label = 1
                        if (p8.x_2.f(block, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> r7.a_2.e(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Reached only after the block returns, so body 4 never completes with a value.
                throw b5.o_2()
            }
            // Body 5 swaps its new session into the shared reference, cancels and joins the
            // previous session's job, and runs the third block on the new session's value.
            // Afterward it clears the reference if it still holds this session.
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val current = second as AtomicReference<Any?>
                lateinit var session: o1.q_2
                lateinit var failure: Throwable
                run failed@{
                    var outcome: Any? = null
                    run completed@{
                        when (label) {
                            0 -> {
                                r7.a_2.e(result)
                                val scope = extra as CoroutineScope
                                // The job is taken from the scope's context, and the first block
                                // turns the scope into the value the session carries. Both are
                                // fixed before the swap below.
                                val job: p8.u0_2 = p8.x_2.l(scope.coroutineContext)
                                val value = (first as Function1<Any?, Any?>).invoke(scope)
                                session = o1.q_2(job, value)
                                // The previous job is cancelled with c(null) and then awaited with
                                // q before the new block runs on the new session.
                                val previous = current.getAndSet(session) as o1.q_2?
                                if (previous != null) {
                                    // getAndSet installs the new session before the old one is
                                    // touched, so the reference is never empty during the swap.
                                    val previousJob: p8.u0_2 = previous.a
                                    extra = session
                                    label = 1
                                    // extra keeps the new session across the join, so label 1 can
                                    // restore it.
                                    previousJob.c(null)
                                    val joined = previousJob.q(this)
                                    if ((if (joined === suspended) joined else unit) === suspended) {
                                        return suspended
                                    }
                                }
                            }
                            // Label 1 resumes after the join, with the new session restored from
                            // extra, and falls through to run the third block.
                            1 -> {
                                session = extra as o1.q_2
                                r7.a_2.e(result)
                            }
                            2 -> {
                                // Label 2 resumes after the third block. Its result becomes the
                                // outcome, and a thrown one goes to the failure path, which clears
                                // the reference first.
                                session = extra as o1.q_2
                                try {
                                    r7.a_2.e(result)
                                    outcome = result
                                    return@completed
                                } catch (e: Throwable) {
                                    failure = e
                                    return@failed
                                }
                            }
                            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        try {
                            val block = third as Function2<Any?, Any?, Any?>
                            // The third block receives the session's b value rather than the
                            // scope, and whatever it returns becomes this body's result unchanged.
                            val value = session.b
                            extra = session
                            label = 2
                            outcome = block.invoke(value, this)
                            if (outcome === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            failure = e
                            return@failed
                        }
                    }
                    // Clears the session unless a newer one has replaced it.
                    while (!current.compareAndSet(session, null) && current.get() === session) {
                    }
                    // Returns the third block's result as it came, after the reference has been
                    // cleared.
                    return outcome
                }
                // The failure path clears the reference the same way before rethrowing, and only
                // while it still holds this session.
                while (!current.compareAndSet(session, null) && current.get() === session) {
                }
                throw failure
            }
            // Body 6 reuses or creates a TextClassifier under the holder's mutex, then runs the
            // third block with it outside the lock.
            6 -> {
                run suspendedExit@{
                    lateinit var mutex: x8.a_2
                    var classifier: TextClassifier? = null
                    run locked@{
                        var created: Any? = null
                        lateinit var holder: p0.r_2
                        run awaited@{
                            when (label) {
                                0 -> {
                                    r7.a_2.e(result)
                                    // The mutex is the holder's e field. Both are saved so that
                                    // label 1 can restore them after the wait.
                                    holder = second as p0.r_2
                                    val lock: x8.c_2 = holder.e
                                    mutex = lock
                                    extra = mutex
                                    first = holder
                                    label = 1
                                    // A suspended lock wait jumps to the final return of the
                                    // marker and skips the release, since the lock is not yet
                                    // held.
                                    if (lock.d(this) === suspended) {
                                        return@suspendedExit
                                    }
                                }
                                1 -> {
                                    holder = first as p0.r_2
                                    mutex = extra as x8.a_2
                                    r7.a_2.e(result)
                                }
                                2 -> {
                                    mutex = extra as x8.a_2
                                    try {
                                        r7.a_2.e(result)
                                        created = result
                                        return@awaited
                                    } catch (e: Throwable) {
                                        (mutex as x8.c_2).f(null)
                                        throw e
                                    }
                                }
                                // Label 3 resumes after the 200L call that ran without the lock,
                                // and its result is returned as the body's result.
                                3 -> {
                                    r7.a_2.e(result)
                                    return result
                                }
                                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                            }
                            try {
                                classifier = holder.f
                                val existing = classifier
                                // A classifier is reused while it exists and has not been
                                // destroyed. Otherwise a new one is requested with 300L passed to
                                // p8.x_2.A, and a null result is kept as null.
                                if (existing != null && !existing.isDestroyed) {
                                    return@locked
                                }
                                // The block receives only the holder, and only the mutex is saved,
                                // because label 2 restores nothing else.
                                val block = p0.p_2(holder, null, 0)
                                extra = mutex
                                first = null
                                label = 2
                                created = p8.x_2.A(300L, block, this)
                                if (created === suspended) {
                                    return@suspendedExit
                                }
                            } catch (e: Throwable) {
                                (mutex as x8.c_2).f(null)
                                throw e
                            }
                        }
                        try {
                            // A result that is neither a TextClassifier nor null throws
                            // ClassCastException here, and the lock is released before it
                            // propagates.
                            classifier = created as TextClassifier?
                            return@locked
                        } catch (e: Throwable) {
                            (mutex as x8.c_2).f(null)
                            throw e
                        }
                    }
                    (mutex as x8.c_2).f(null)
                    // The lock is released before this step, so the 200L call with the third block
                    // runs without holding it. It can receive a null classifier.
                    val block = i0_2(classifier, third as Function2<Any?, Any?, Any?>, null)
                    // Both slots are cleared before the last suspension, because label 3 needs
                    // nothing restored.
                    extra = null
                    first = null
                    label = 3
                    val outcome = p8.x_2.A(200L, block, this)
                    if (outcome !== suspended) {
                        return outcome
                    }
                }
                return suspended
            }
            // Body 7 runs a block built from the recomposer through p8.x_2.z on recomposer.a, with
            // a clock taken from the context.
            7 -> {
                val observer = third as w2_2
                val owner = second as u_2
                val recomposer = first as v1_2
                lateinit var failure: Throwable
                run done@{
                    when (label) {
                        0 -> {
                            r7.a_2.e(result)
                            // pausable is read from the e value of the captured extra. When it is
                            // null, nothing is assigned to its f.
                            val pausable = (extra as kotlin.jvm.internal.x_2).e as c2_2?
                            if (pausable != null) {
                                pausable.f = p8.x_2.b(recomposer.x)
                            }
                            try {
                                // label is set before the call, so resumption lands in label 1. A
                                // throw while building the block or the clock is also caught as
                                // the failure.
                                label = 1
                                val block = u1_2(recomposer, null)
                                // The !! throws NullPointerException when f_2 is null. The catch
                                // records it as the failure, so the observer call below still
                                // runs.
                                val context: v7.h = this.f_2!!
                                val clock: p2.s0 = x0.p_2.s(context)
                                val outcome = p8.x_2.z(recomposer.a, l0_2(recomposer, block, clock, null, 12), this)
                                if (outcome === suspended) {
                                    return suspended
                                }
                                return@done
                            } catch (e: Throwable) {
                                failure = e
                            }
                        }
                        1 -> {
                            try {
                                r7.a_2.e(result)
                                return@done
                            } catch (e: Throwable) {
                                failure = e
                            }
                        }
                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // The observer is passed to owner.g().f on both the normal and the failing
                    // exit. A failure is rethrown only after that call.
                    owner.g().f(observer)
                    throw failure
                }
                owner.g().f(observer)
                return unit
            }
            // Body 8 animates toward extra, then calls the listener from the third state with
            // animatable.d().
            8 -> {
                val animatable = first as q.c_2
                when (label) {
                    0 -> {
                        r7.a_2.e(result)
                        // When extra already equals the current e value, the body returns without
                        // animating and without calling the listener.
                        if (extra == animatable.e.value) {
                            return unit
                        }
                        val target = extra
                        // The spec is the value of the second state at the moment the animation
                        // starts, and it must be a q.j_2, otherwise ClassCastException is thrown.
                        val spec: l2_2 = second as MutableState<Any?>
                        label = 1
                        if (q.c_2.c(animatable, target, spec.value as q.j_2, null, this, 12) === suspended) {
                            return suspended
                        }
                    }
                    1 -> r7.a_2.e(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The listener is read after the animation, so the current one is used. When it is
                // null, nothing is called.
                val listenerState: l2_2 = third as MutableState<Any?>
                val listener = listenerState.value as Function1<Any?, Any?>?
                listener?.invoke(animatable.d())
                return unit
            }
            // Body 9 repeats frames through the context's x0.p_2.s element for as long as it runs.
            9 -> {
                lateinit var velocity: kotlin.jvm.internal.u_2
                lateinit var scope: CoroutineScope
                when (label) {
                    0 -> {
                        r7.a_2.e(result)
                        // The scope comes from the invoke argument, and each start creates a fresh
                        // velocity holder, so separate runs never share one.
                        scope = first as CoroutineScope
                        velocity = kotlin.jvm.internal.u_2()
                        // Starting at 1.0 makes the first pass run a frame at once instead of
                        // waiting.
                        velocity.e = 1.0F
                    }
                    1 -> {
                        velocity = extra as kotlin.jvm.internal.u_2
                        scope = first as CoroutineScope
                        r7.a_2.e(result)
                        if (velocity.e == 0.0F) {
                            val frames = x0.p_2.C(o0.h(3, scope))
                            val predicate = q.f0_2(2, null)
                            first = scope
                            extra = velocity
                            label = 2
                            if (s8.b0_2.i(frames, predicate, this) === suspended) {
                                return suspended
                            }
                        }
                    }
                    2 -> {
                        velocity = extra as kotlin.jvm.internal.u_2
                        scope = first as CoroutineScope
                        r7.a_2.e(result)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                while (true) {
                    val state = second as MutableState<Any?>
                    val spec = third as q.g0_2
                    // A new onFrame is built on every pass from the same state, spec, velocity
                    // holder and scope, so each frame receives the one holder whose e the checks
                    // read.
                    val onFrame = e0.f0_2(state, spec, velocity, scope, 3)
                    // The scope and velocity are saved before each frame, so labels 1 and 2 can
                    // restore them.
                    first = scope
                    extra = velocity
                    label = 1
                    // A context that has an element under p2.u1_2.e is rejected with
                    // ClassCastException before any frame is requested.
                    if (f().s(p2.u1_2.e) != null) {
                        throw ClassCastException()
                    }
                    if (x0.p_2.s(f()).a(onFrame, this) === suspended) {
                        // break leads to returning the marker. The loop has no other exit than
                        // suspending or throwing.
                        break
                    }
                    // When a frame leaves velocity at 0.0, the loop waits for s8.b0_2.i on the
                    // frame flow with predicate q.f0_2 before the next frame. Label 1 repeats the
                    // same check after resuming from a frame.
                    if (velocity.e == 0.0F) {
                        val frames = x0.p_2.C(o0.h(3, scope))
                        val predicate = q.f0_2(2, null)
                        first = scope
                        extra = velocity
                        label = 2
                        if (s8.b0_2.i(frames, predicate, this) === suspended) {
                            break
                        }
                    }
                }
                return suspended
            }
            10 -> {
                val state = second as s8.k0_2
                when (label) {
                    0 -> {
                        r7.a_2.e(result)
                        // extra holds the command given as the invoke argument, and its ordinal
                        // picks the action.
                        val ordinal = (extra as s8.d0_2).ordinal
                        // Ordinal 0 collects upstream into state and 1 does nothing. Ordinal 2
                        // resets state to initial, and any other ordinal throws b5.o_2.
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    throw b5.o_2()
                                }
                                // The s8.b0_2.a marker is refused as an initial value, so state.j
                                // receives either a real value or null.
                                val initial = third as Float?
                                if ((initial as Any?) === s8.b0_2.a) {
                                    throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
                                }
                                state.j(null, initial)
                            }
                        } else {
                            val upstream = first as s8.e_2
                            label = 1
                            // Only ordinal 0 can suspend, so label 1 is reached only from this
                            // collect and then returns Unit.
                            if (upstream.b(state, this) === suspended) {
                                return suspended
                            }
                        }
                    }
                    1 -> r7.a_2.e(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            11 -> {
                val upstream = first as s8.e_2
                val state = second as s8.k0_2
                when (label) {
                    0 -> {
                        r7.a_2.e(result)
                        val started = extra as s8.h0_2
                        // With s8.e0_2.a, upstream is collected into state at once. With
                        // s8.e0_2.b, the body first waits on the subscription flow with predicate
                        // s8.t_2 and then collects. Any other value drives body 10 with commands
                        // derived from the subscription flow.
                        if (started === s8.e0_2.a) {
                            // Collected at once under label 1, whose resumption only returns Unit.
                            label = 1
                            if (upstream.b(state, this) === suspended) {
                                return suspended
                            }
                            return unit
                        }
                        if (started !== s8.e0_2.b) {
                            val subscriptions: t8.t_2 = state.g()
                            val command = s8.g0_2(started, null)
                            val transformed = t8.j_2(command, subscriptions, v7.i_2.e, -2, r8.a_2.SUSPEND)
                            val predicate = b6.a0_2(2, null, 1)
                            val commands: s8.e_2 = s8.b0_2.g(s8.b0_2.g(b6.e_2(transformed, predicate)))
                            // Each command is handed to a body-10 copy of this collector through
                            // its extra, together with the same upstream, state and initial value.
                            val initial = third as Float?
                            val collector = MergedSuspendLambda(upstream, state, initial, null, 10)
                            label = 4
                            if (s8.b0_2.f(commands, collector, this) === suspended) {
                                return suspended
                            }
                            return unit
                        }
                        // Labels 3 and 4 belong to the later collect calls and only finish the
                        // body on resumption.
                        val subscriptions: t8.t_2 = state.g()
                        val predicate = s8.t_2(2, null)
                        label = 2
                        // Upstream collection starts, under label 3, only after the subscription
                        // wait completes.
                        if (s8.b0_2.i(subscriptions, predicate, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        r7.a_2.e(result)
                        return unit
                    }
                    // Label 2 resumes after the subscription wait and falls through to the collect
                    // below.
                    2 -> r7.a_2.e(result)
                    3, 4 -> {
                        r7.a_2.e(result)
                        return unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                label = 3
                if (upstream.b(state, this) !== suspended) {
                    return unit
                }
                return suspended
            }
            // Body 12 takes requests from the owner's f channel one at a time and hands each to
            // u3.c with the owner's a node. It stops when p8.x_2.q reports false for the scope's
            // context.
            12 -> {
                val owner = third as u3
                lateinit var scope: CoroutineScope
                run suspendedExit@{
                    when (label) {
                        0 -> {
                            r7.a_2.e(result)
                            // On first entry, second holds the invoke argument that l placed
                            // there, read as the scope.
                            scope = second as CoroutineScope
                        }
                        1 -> {
                            // Resuming from a receive: the result is the request, and node and
                            // owner were saved before suspending.
                            val node = first as g3_2
                            val target = extra as u3
                            scope = second as CoroutineScope
                            try {
                                r7.a_2.e(result)
                                val request = result as s3_2
                                // Only the scope is kept before handling the request. node and
                                // owner are cleared because label 2 does not read them.
                                second = scope
                                extra = null
                                first = null
                                label = 2
                                if (u3.c(target, node, request, this) === suspended) {
                                    return@suspendedExit
                                }
                            } catch (e: Throwable) {
                                // owner.g is cleared on every exit, normal or thrown, so leaving
                                // the loop always resets it.
                                owner.g = null
                                throw e
                            }
                        }
                        2 -> {
                            scope = second as CoroutineScope
                            try {
                                r7.a_2.e(result)
                            } catch (e: Throwable) {
                                owner.g = null
                                throw e
                            }
                        }
                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    try {
                        // Handles queued requests until the scope is cancelled.
                        while (true) {
                            if (!p8.x_2.q(scope.coroutineContext)) {
                                break
                            }
                            // node and channel are reread from the owner on every pass, so changes
                            // to its a and f fields take effect from the next request.
                            val node: g3_2 = owner.a
                            val channel: r8.c_2 = owner.f
                            // Saved before receiving, so label 1 can handle the request with the
                            // same node and owner after resumption.
                            second = scope
                            extra = owner
                            first = node
                            label = 1
                            val received = channel.l(this)
                            if (received === suspended) {
                                return@suspendedExit
                            }
                            // A received value that is not an s3_2 throws ClassCastException. The
                            // catch turns it into a reset of owner.g before rethrowing.
                            val request = received as s3_2
                            second = scope
                            extra = null
                            first = null
                            label = 2
                            if (u3.c(owner, node, request, this) === suspended) {
                                return@suspendedExit
                            }
                        }
                    } catch (e: Throwable) {
                        owner.g = null
                        throw e
                    }
                    owner.g = null
                    return unit
                }
                return suspended
            }
            else -> {
                // Body 13 passes the session and the bounds, as an l3.k_2, to v2.c_2.a with the
                // callback, then gives the consumer the area that call returns.
                val captured: Any?
                when (label) {
                    0 -> {
                        r7.a_2.e(result)
                        val callback = extra as v2.c_2
                        val session = first as ScrollCaptureSession
                        val bounds = second as Rect
                        // Rect edges are passed in left, top, right, bottom order. The returned
                        // l3.k_2 is converted back with v1.y_2.x before the consumer sees it.
                        val captureArea = l3.k_2(bounds.left, bounds.top, bounds.right, bounds.bottom)
                        label = 1
                        captured = v2.c_2.a(callback, session, captureArea, this)
                        if (captured === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        r7.a_2.e(result)
                        // On resumption, the result is the area returned by v2.c_2.a.
                        captured = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The consumer is called only when the capture returns. A thrown failure never
                // reaches it.
                val capturedArea = captured as l3.k_2
                @Suppress("UNCHECKED_CAST")
                (third as Consumer<Rect>).accept(v1.y_2.x(capturedArea))
                return unit
            }
        }
    }
}
