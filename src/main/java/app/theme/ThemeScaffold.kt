/*
 * Picks a palette for the theme mode and provides it both as LocalAppColors and as a Material
 * color scheme.
 */
package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import theme.ThemeMode

/** Applies [mode]: dark for DARK, and for SYSTEM when the system is in night mode. */
@Composable
fun ThemeScaffold(mode: ThemeMode, content: @Composable () -> Unit) {
    // Every mode other than DARK and SYSTEM gives the light palette.
    val dark = mode == ThemeMode.DARK || (mode == ThemeMode.SYSTEM && isSystemInDarkTheme())
    val colors = if (dark) DarkColors else LightColors
    // Roles not listed here keep the Material defaults of the chosen base scheme.
    val scheme = (if (dark) darkColorScheme() else lightColorScheme()).copy(
        primary = colors.primary,
        background = colors.background,
        onBackground = colors.textPrimary,
        surface = colors.surface,
        onSurface = colors.textPrimary,
        onSurfaceVariant = colors.textSecondary,
        surfaceContainerLow = colors.surface,
        error = colors.error,
        outline = colors.border,
    )
    // The palette is provided outside MaterialTheme, so content sees both.
    CompositionLocalProvider(LocalAppColors provides colors) {
        MaterialTheme(colorScheme = scheme, content = content)
    }
}
