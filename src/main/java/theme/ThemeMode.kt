/*
 * Lists the three appearance modes, each with the key stored in settings.
 */
package theme

/** The appearance choice; [key] is what the settings store keeps. */
enum class ThemeMode(val key: String) {
    SYSTEM("system"),
    LIGHT("light"),
    DARK("dark"),
}
