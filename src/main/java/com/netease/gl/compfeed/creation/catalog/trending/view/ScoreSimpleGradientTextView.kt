/*
 * Draws a TextView's text with a horizontal gradient from startColor to endColor spanning the
 * view's width. onSizeChanged builds the shader once the width is positive and both colors are
 * set, and setText puts it back on the paint after each text change.
 */
package com.netease.gl.compfeed.creation.catalog.trending.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.TextView

@SuppressLint("AppCompatCustomView")
class ScoreSimpleGradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {
    var startColor: Int? = null
    var endColor: Int? = null

    private var gradientShader: LinearGradient? = null

    /**
     * The colors must be set before a size change happens; setting them later has no effect until
     * the next size change.
     */
    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val sColor = startColor
        val eColor = endColor
        if (w > 0 && sColor != null && eColor != null) {
            gradientShader = LinearGradient(
                0f, 0f, w.toFloat(), 0f,
                sColor,
                eColor,
                Shader.TileMode.CLAMP
            )
            paint.shader = gradientShader
        }
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        // re-apply the gradient after the text layout is rebuilt
        post { paint.shader = gradientShader }
    }
}
