/*
 * Starts the app's UI. The activity takes the shared container from ScrapalotApp, applies the
 * stored theme mode and waits for the stored session before building navigation. AppNavHost
 * defines the sign-in, chat and library routes. Its navigate calls trim the back stack, so back
 * cannot undo signing in or signing out.
 */
package app.scrapalot.next

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.chat2.ChatScreen
import app.core.ComposeScope
import app.library.ui.LibraryScreen
import app.signin.SignInScreen
import app.theme.LocalAppColors
import app.theme.ThemeScaffold
import theme.ThemeMode

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container is made once by the application, so it outlives this activity.
        val container = (application as ScrapalotApp).container
        setContent {
            // Until the store emits a value, the theme follows the system.
            val mode by container.settingsStore.themeMode.collectAsState(ThemeMode.SYSTEM)
            ThemeScaffold(mode) {
                Box(Modifier.fillMaxSize().background(LocalAppColors.current.background)) {
                    // The start route waits for the stored session: chat when there is one, else sign-in.
                    var startRoute by remember { mutableStateOf<String?>(null) }
                    // Runs once when this content first composes, and the remembered route is not
                    // saved, so a recreated activity loads the session again.
                    LaunchedEffect(Unit) {
                        container.sessions.loadSession()
                        // Only the presence of a sessionId is checked, not whether the token is
                        // still valid.
                        startRoute = if (container.sessions.sessionId != null) "chat" else "login"
                    }
                    // Only the background is drawn until the route is known, so no first screen
                    // shows before the session check.
                    startRoute?.let { AppNavHost(container, it) }
                }
            }
        }
    }
}

/** The screens: sign-in, chat and library. */
@Composable
fun AppNavHost(container: ComposeScope, startRoute: String) {
    val navController = rememberNavController()
    NavHost(navController, startDestination = startRoute) {
        composable("login") {
            SignInScreen(container.authRepository) {
                // Popping login inclusively removes sign-in from the stack, so back from chat
                // leaves the app.
                navController.navigate("chat") { popUpTo("login") { inclusive = true } }
            }
        }
        composable("chat") {
            ChatScreen(
                container,
                onOpenLibrary = { navController.navigate("library") },
                onSignedOut = { navController.navigate("login") { popUpTo(navController.graph.id) { inclusive = true } } },
            )
        }
        composable("library") {
            // Library is pushed on top of chat, so popping it returns to chat.
            LibraryScreen(container, onBack = { navController.popBackStack() })
        }
    }
}
