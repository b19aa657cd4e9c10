/*
 * Routes a one-argument callback into a single MutableState, with `branch`, fixed at construction,
 * deciding how `p1` is cast and used. Most branches cast `p1` and store it directly. Branch 2
 * picks one of two fields of a selection. Branches 4 and 10 leave the state unchanged and call the
 * function it holds.
 */
package app.signin

import androidx.compose.runtime.MutableState
import app.account.FederatedProvider

class StateSetterLambda(
    @JvmField val state: MutableState<Any?>,
    @JvmField val branch: Int,
) : Function1<Any?, Any?> {
    /**
     * Any branch outside 0 to 10 takes the `else` arm, which expects an `m2.v_2`; a value of
     * another type throws ClassCastException before the state changes.
     */
    override fun invoke(p1: Any?): Any? = when (branch) {
        0 -> {
            state.value = p1 as String
            Unit
        }
        1 -> {
            state.value = p1 as String
            Unit
        }
        2 -> {
            val selection = p1 as o0.i_2
            // `selection.c` true stores `selection.b_3`; false stores `selection.a`.
            val value: z2.g_2 = if (selection.c) selection.b_3 else selection.a
            state.value = value
            Unit
        }
        3 -> {
            val list = p1 as List<*>
            if (state != null) {
                state.value = list
            }
            Unit
        }
        4 -> {
            (state.value as Function1<Any?, Any?>).invoke(p1)
            Unit
        }
        5 -> {
            state.value = p1 as FederatedProvider
            Unit
        }
        6 -> {
            state.value = p1 as String
            Unit
        }
        7 -> {
            state.value = p1 as m2.v_2
            Unit
        }
        8 -> {
            state.value = p1 as m2.v_2
            Unit
        }
        9 -> {
            state.value = p1 as m2.v_2
            Unit
        }
        // Calls the function held in the state with the float and returns its result as a Float; a
        // non-Number result throws ClassCastException.
        10 -> {
            val value = p1 as Float
            ((state.value as Function1<Any?, Any?>).invoke(value) as Number).toFloat()
        }
        else -> {
            state.value = p1 as m2.v_2
            Unit
        }
    }
}
