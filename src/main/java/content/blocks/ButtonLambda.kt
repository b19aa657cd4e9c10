/*
 * Supplies either the body of a sign-in button or a drawing modifier through one three-argument
 * function, chosen by mode. Modes 0 and 1 take a row scope, a composer and change flags, show a
 * spinner while loading or a label otherwise, and return Unit. Mode 2 takes a modifier and a
 * composer, reads the highlight color and returns the modifier with a remembered highlight drawer
 * attached.
 */
package content.blocks

import draw.drawWith
import highlight.HighlightColors
import highlight.HighlightDrawer
import highlight.LocalHighlightColors
import androidx.compose.foundation.layout.RowScope
import layout.size
import material.LoadingIndicator
import material.LocalTypography
import material.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import theme.ButtonStyle
import androidx.compose.ui.Modifier

/**
 * Content of the sign-in buttons (modes 0 and 1) and a modifier factory (mode 2).
 */
class ButtonLambda : (Any?, Any?, Any?) -> Any {
    @JvmField
    val mode: Int
    /**
     * Holds a ButtonStyle for modes 0 and 1, or the callback for mode 2; invoke casts it according
     * to mode.
     */
    @JvmField
    val target: Any
    @JvmField
    val loading: Boolean

    /**
     * Always gives mode 2, the modifier factory, and stores the callback as target.
     */
    constructor(callback: () -> Any?, loading: Boolean) {
        mode = 2
        target = callback
        this.loading = loading
    }

    /**
     * The caller picks the mode: 0 and 1 read target as a ButtonStyle, while any other value
     * reaches the else branch, which reads target as a callback.
     */
    constructor(loading: Boolean, style: ButtonStyle, mode: Int) {
        this.mode = mode
        this.loading = loading
        target = style
    }

    override fun invoke(first: Any?, second: Any?, third: Any?): Any {
        when (mode) {
            0 -> {
                val style = target as ButtonStyle
                first as RowScope
                val composer = second as Composer
                val changed = third as Int
                // If changed is 16, then (16 and 0x11) is 16 and the second argument is false.
                // When shouldExecute returns false, the body is skipped through skipToGroupEnd.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    if (loading) {
                        // Each branch opens a replace group with its own key and closes it with
                        // end(false), so the loading and idle contents sit in separate groups.
                        composer.startReplaceGroup(-42257624)
                        LoadingIndicator(
                            Modifier.size(18), style.outlinedButtonContent, 2, 0L, 0, 0.0f,
                            composer, 390, 56
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-42073050)
                        Text(
                            "Continue with Google", null, 0L, 0L, 0L, 0L, 0, false, 0, 0,
                            (composer.consume(LocalTypography) as Typography).label,
                            composer, 0, 0, 131070
                        )
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Works like mode 0, but the spinner uses buttonContent and the label reads Sign in.
            1 -> {
                val style = target as ButtonStyle
                first as RowScope
                val composer = second as Composer
                val changed = third as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    if (loading) {
                        composer.startReplaceGroup(243556594)
                        LoadingIndicator(
                            Modifier.size(18), style.buttonContent, 2, 0L, 0, 0.0f,
                            composer, 390, 56
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(243743090)
                        Text(
                            "Sign in", null, 0L, 0L, 0L, 0L, 0, false, 0, 0,
                            (composer.consume(LocalTypography) as Typography).label,
                            composer, 0, 0, 131070
                        )
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val callback = target as () -> Any?
                val modifier = first as Modifier
                val composer = second as Composer
                third as Int
                composer.startReplaceGroup(-196777734)
                val color = (composer.consume(LocalHighlightColors) as HighlightColors).color
                // Boolean or does not short-circuit, so changed is called for the color, the
                // callback and loading on every pass, not only until the first change.
                val argsChanged = composer.changed(color) or composer.changed(callback)
                val flag = loading
                val anyChanged = argsChanged or composer.changed(flag)
                var cached = composer.rememberedValue()
                // Recreate the draw block when an input changed or nothing was remembered yet.
                if (anyChanged || cached === Composer.Empty) {
                    cached = HighlightDrawer(color, callback, flag)
                    composer.updateRememberedValue(cached)
                }
                // The remembered drawer is passed to drawWith, and the group is closed before the
                // resulting Modifier is returned.
                val result = modifier.drawWith(cached as (Any?) -> Any?)
                composer.end(false)
                return result
            }
        }
    }
}
