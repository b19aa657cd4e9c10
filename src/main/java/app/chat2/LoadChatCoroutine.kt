/*
 * Opens the drawer when state is 5 and closes it for any other value, suspending until the drawer
 * finishes moving.
 */
package app.chat2

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope

class LoadChatCoroutine(
    private val drawerState: DrawerState,
    private val state: Int
) {
    suspend fun invoke(scope: CoroutineScope) {
        when (state) {
            5 -> drawerState.open()
            else -> drawerState.close()
        }
    }
}
