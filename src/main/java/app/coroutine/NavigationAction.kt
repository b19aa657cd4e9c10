/*
 * Runs one step on navController chosen by kind: route "chat", "library" or "login", a call to
 * navController.a(), or a callback refresh; unknown kinds return a new u_2.
 */
package app.coroutine

import app.coroutines.NavOptionsBuilderAction
import l5.d_2
import l5.q_2
import l5.t_2
import l5.u_2

class NavigationAction(val navController: t_2, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> navController.a()
            1 -> navController.b.l("chat", r9.g_2.H(NavOptionsBuilderAction(4)))
            2 -> navController.b.l("library", null)
            3 -> navController.b.l("login", r9.g_2.H(NavOptionsBuilderAction(3)))
            4 -> {
                // E.g. entries with f values q_2, X, Y count 2, so callback.a becomes
                // navController.g; then callback.c runs if set.
                val callback = navController.f
                // Back handling stays on only while more than one non-graph destination is stacked
                callback.a = navController.g && navController.b.f.count { (it as d_2).f !is q_2 } > 1
                (callback.c as (() -> Any?)?)?.invoke()
            }
            else -> return u_2()
        }
        return Unit
    }
}
