/*
 * Defines a light and a dark palette with the same roles, plus a separate user-bubble color. It
 * also defines the composition local through which composables read whichever palette
 * ThemeScaffold provides.
 */
package app.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The app's one palette; every screen reads it through [LocalAppColors]. */
data class AppColors(
    val isDark: Boolean,
    val background: Color,
    val surface: Color,
    val surfaceDark: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val mutedText: Color,
    val primary: Color,
    val accent: Color,
    val accentContainer: Color,
    val border: Color,
    val divider: Color,
    val error: Color,
    val avatarBackground: Color,
    val codeBackground: Color,
    val codeColor: Color,
)

/**
 * In both palettes accent equals primary and surfaceDark has the same value, so only the other
 * roles differ between themes.
 */
val LightColors = AppColors(
    isDark = false,
    background = Color(0xFFFAFAF7),
    surface = Color(0xFFFFFFFF),
    surfaceDark = Color(0xFF1E2126),
    textPrimary = Color(0xFF1B1C1E),
    textSecondary = Color(0xFF555A62),
    mutedText = Color(0xFF7D838C),
    primary = Color(0xFF3559E0),
    accent = Color(0xFF3559E0),
    accentContainer = Color(0xFFE3E9FC),
    border = Color(0xFFD9DCE1),
    divider = Color(0xFFE4E6EA),
    error = Color(0xFFC62828),
    avatarBackground = Color(0xFFE9ECF2),
    codeBackground = Color(0xFFF1F3F5),
    codeColor = Color(0xFF263238),
)

val DarkColors = AppColors(
    isDark = true,
    background = Color(0xFF121417),
    surface = Color(0xFF1A1D21),
    surfaceDark = Color(0xFF1E2126),
    textPrimary = Color(0xFFECEEF1),
    textSecondary = Color(0xFFB3B8C0),
    mutedText = Color(0xFF8A9099),
    primary = Color(0xFF8FA8FF),
    accent = Color(0xFF8FA8FF),
    accentContainer = Color(0xFF26304D),
    border = Color(0xFF353A42),
    divider = Color(0xFF2A2E34),
    error = Color(0xFFEF9A9A),
    avatarBackground = Color(0xFF2A2F37),
    codeBackground = Color(0xFF1F2329),
    codeColor = Color(0xFFE0E6EE),
)

/** Background of the user's messages in the dark theme. */
val ChatBubbleUser = Color(0xFF25314F)

/**
 * Composables outside any provider get LightColors. A static local is not tracked per reader:
 * providing a new palette recomposes the whole subtree under the provider. That suits a value that
 * changes only on a theme switch.
 */
val LocalAppColors = staticCompositionLocalOf { LightColors }
