/*
 * Supplies a LifecycleOwner composition local. Reflection finds the platform getter and reuses it
 * if that getter is not deprecated. Any lookup failure falls back to a static local that errors
 * when read without a provider.
 */
package app.compose

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.LifecycleOwner

object LifecycleOwnerLocal {
    @Suppress("UNCHECKED_CAST")
    val lifecycleOwnerLocal: ProvidableCompositionLocal<LifecycleOwner> =
        runCatching {
            val method = LifecycleOwner::class.java.classLoader!!
                .loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
                .getMethod("getLocalLifecycleOwner")
            // The platform local is only reused while it is not deprecated.
            if (method.annotations.none { it is Deprecated }) {
                // A result of another type becomes null, which also leads to the fallback.
                method.invoke(null) as? ProvidableCompositionLocal<LifecycleOwner>
            } else {
                null
            }
        }.getOrNull() ?: staticCompositionLocalOf<LifecycleOwner> { error("LifecycleOwner not provided") }
}
