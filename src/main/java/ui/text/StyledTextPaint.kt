package ui.text

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import colors.modulate
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.AndroidPaint
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.style.TextDecoration

/**
 * TextPaint that remembers the last applied values, so each setter can skip platform calls when
 * nothing has changed.
 */
internal class StyledTextPaint(flags: Int) : TextPaint(flags) {

    // region Applied values

    @JvmField
    var solidColor: Color? = null
    @JvmField
    var blendMode: Int = 0
    @JvmField
    var textDecoration: TextDecoration? = null
    @JvmField
    var drawStyle: DrawStyle? = null
    @JvmField
    var shadow: Shadow? = null
    @JvmField
    var androidPaint: AndroidPaint? = null

    // endregion

    // region Remember

    /**
     * We keep an instance of brush to compare and see if anything has changed and whether we
     * need to retrigger shader creation or not.
     */
    @JvmField
    var brush: Brush? = null

    /**
     * We keep an instance of size to compare and see if anything has changed and whether we
     * need to retrigger shader creation or not. If size changes the shader needs to be
     * recreated.
     */
    @JvmField
    var shaderSize: Size? = null

    /**
     * Reference to the Shader that is created from the brush and size.
     */
    @JvmField
    var shaderState: State<Shader?>? = null

    // endregion

    fun getAndroidPaint(): AndroidPaint = androidPaint ?: AndroidPaint(this).also {
        androidPaint = it
    }

    fun setBlendMode(blendMode: Int) {
        // The field starts at 0, so a first call with 0 is never forwarded to the wrapper.
        if (blendMode != this.blendMode) {
            getAndroidPaint().setBlendMode(blendMode)
            this.blendMode = blendMode
        }
    }

    // region Applied setters

    fun setBrush(brush: Brush?, size: Size, alpha: Float) {

        // A null brush drops the remembered brush, size and shader, so the next brush always
        // builds a new shader.
        if (brush == null) {
            shaderState = null
            this.brush = null
            this.shaderSize = null
            super.setShader(null)
            return
        }

        when (brush) {
            is SolidColor -> setSolidColor(modulate(alpha, brush.value))
            is ShaderBrush -> {
                // The shader is rebuilt only when the brush or the size differs. Otherwise the
                // remembered derived state is reused.
                val sameBrushInstance = this.brush == brush

                val shaderArgsUnchanged =
                    sameBrushInstance && shaderSize?.packedValue == size.packedValue

                if (!shaderArgsUnchanged) {

                    // No shader is created for this sentinel size value.
                    if (size.packedValue != 9205357640488583168L) {
                        this.brush = brush
                        this.shaderSize = size
                        shaderState = derivedStateOf { brush.createShader(size) }
                    }
                }

                getAndroidPaint().setShader(shaderState?.value)
                // Clearing the color means a later setSolidColor call applies its color even if it
                // equals the earlier one.
                solidColor = null
                applyAlpha(alpha)
            }
        }
    }


    fun setSolidColor(value: Color) {
        // Any change of color also drops the shader, because a set shader would otherwise draw
        // instead of the color.
        if (solidColor == null || solidColor != value) {
            // The color value 16L is never applied.
            if (value.value != 16L) {
                solidColor = value
                setColor(value.toArgb())

                shaderState = null
                this.brush = null
                this.shaderSize = null
                super.setShader(null)
            }
        }
    }

    fun setTextDecoration(decoration: TextDecoration?) {
        if (decoration != null && !textDecoration.equals(decoration)) {
            textDecoration = decoration
            // Bit 1 turns on underline and bit 2 turns on strike-through. For example, mask 3 sets
            // both.
            isUnderlineText = (decoration.mask or 1) == decoration.mask
            isStrikeThruText = (decoration.mask or 2) == decoration.mask
        }
    }

    fun setDrawStyle(drawStyle: DrawStyle?) {
        // A null style keeps whatever style was applied before.
        if (drawStyle == null) return
        if (this.drawStyle != drawStyle) {
            this.drawStyle = drawStyle
            when (drawStyle) {
                Fill -> style = Paint.Style.FILL
                is Stroke -> {
                    // 1 selects the stroke painting style
                    getAndroidPaint().setStyle(1)
                    getAndroidPaint().setStrokeWidth(drawStyle.width)
                    getAndroidPaint().paint.setStrokeMiter(drawStyle.miter)
                    getAndroidPaint().setStrokeJoin(drawStyle.join)
                    getAndroidPaint().setStrokeCap(drawStyle.cap)
                    // Any earlier path effect is cleared so the stroke is drawn plain.
                    getAndroidPaint().paint.setPathEffect(null)
                }
            }
        }
    }

    fun setShadow(shadow: Shadow?) {
        // A null shadow keeps the current shadow layer.
        if (shadow == null) return
        if (this.shadow != shadow) {
            this.shadow = shadow
            // A blur radius of 0 would remove the platform shadow layer, so the smallest positive
            // float is passed to keep a sharp shadow.
            if (shadow == Shadow.None) clearShadowLayer()
            else setShadowLayer(
                shadow.blurRadius.takeIf { it != 0f } ?: Float.MIN_VALUE,
                shadow.offset.x,
                shadow.offset.y,
                shadow.color.toArgb()
            )
        }
    }

    // endregion

}
