package app.compose

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Effect body that collects [flow] into [state]. */
fun <T> collectInto(
    flow: Flow<T>,
    state: MutableState<T>,
): suspend CoroutineScope.() -> Unit = {
    flow.collect { state.value = it }
}

/**
 * Effect body that collects [flow] into [state]; it only switches context
 * when the context is not [EmptyCoroutineContext].
 */
fun <T> collectIntoWithContext(
    flow: Flow<T>,
    state: MutableState<T>,
): suspend CoroutineScope.() -> Unit = {
    val context: CoroutineContext = EmptyCoroutineContext
    if (context == EmptyCoroutineContext) {
        // Collects in the caller's scope and suspends until the flow completes. Each emission
        // overwrites the state.
        flow.collect { state.value = it }
    } else {
        // Runs the same collection inside the given context and returns only when the flow
        // completes.
        withContext(context, collectInto(flow, state))
    }
}

/** Effect body that keeps [state] in step with [flow]. */
fun <T> syncState(
    flow: Flow<T>,
    state: MutableState<T>,
): suspend CoroutineScope.() -> Unit = {
    flow.collect { state.value = it }
}
