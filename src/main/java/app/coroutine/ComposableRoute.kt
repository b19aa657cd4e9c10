/*
 * Renders one of three screens for a navigation destination, chosen by kind: 0 shows the sign-in
 * content, 1 the chat screen and any other value the library screen. Each screen gets the shared
 * scope plus NavigationAction callbacks bound to navController, and those callbacks carry out the
 * moves between these destinations.
 */
package app.coroutine

import app.core.ComposeScope
import app.library.ui.UiUtils
import app.signin.SignInScreen
import l5.t_2
import x0.f0_2
import x0.j_2

class ComposableRoute(
    val scope: ComposeScope,
    val navController: t_2,
    val kind: Int
) : (Any?, Any?, Any?, Any?) -> Any {

    override fun invoke(
        animatedScope: Any?,
        backStackEntry: Any?,
        composerArg: Any?,
        changedFlags: Any?
    ): Any {
        val composer = composerArg as f0_2
        when (kind) {
            0 -> {
                // The callback comes from composer.L and is replaced only when composer.h reports
                // true for navController or the read value is j_2.a; the new NavigationAction with
                // kind 1 (route "chat") is then handed to composer.g0.
                val changed = composer.h(navController)
                var onSignedIn: Any? = composer.L()
                if (changed || onSignedIn === j_2.a) {
                    onSignedIn = NavigationAction(navController, 1)
                    composer.g0(onSignedIn)
                }
                SignInScreen.SignInContent(scope, onSignedIn as () -> Unit, composer, 0)
            }
            1 -> {
                val changed = composer.h(navController)
                var onOpenLibrary: Any? = composer.L()
                val empty = j_2.a
                if (changed || onOpenLibrary === empty) {
                    // Kind 2 targets "library" and kind 3 targets "login"; each of the two slots
                    // repeats the same composer.h check.
                    onOpenLibrary = NavigationAction(navController, 2)
                    composer.g0(onOpenLibrary)
                }
                val changedAgain = composer.h(navController)
                var onLogout: Any? = composer.L()
                if (changedAgain || onLogout === empty) {
                    onLogout = NavigationAction(navController, 3)
                    composer.g0(onLogout)
                }
                UiUtils.ChatScreen(scope, onOpenLibrary as () -> Unit, onLogout as () -> Unit, composer, 0)
            }
            else -> {
                val changed = composer.h(navController)
                var onBack: Any? = composer.L()
                if (changed || onBack === j_2.a) {
                    onBack = NavigationAction(navController, 0)
                    composer.g0(onBack)
                }
                UiUtils.LibraryScreen(scope, onBack as () -> Unit, composer, 0)
            }
        }
        return Unit
    }
}
