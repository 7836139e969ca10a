/*
 * Hosts a view inflated from a layout resource and tints one of its images with a vertical
 * gradient. The gradient fades from transparent at the top to a color given as a string. Every
 * constructor inflates the layout and registers the view with the grey-mode service before any
 * color is set. setColor builds the gradient background, and the drawable recomputes it at each
 * size change.
 */
package com.netease.gl.compfeed.circle.view

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.grey.IGreyItem
import com.netease.xcrash.Util

class SquareExpandView : FrameLayout, IGreyItem {

    /**
     * Resolved lazily on first use, which comes after initView has already inflated the layout.
     */
    private val ivGradient by lazy { findViewById<ImageView>(R.id.iv_square_gradient) }

    constructor(context: Context) : super(context) { initView(context) }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { initView(context) }

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) { initView(context) }

    /**
     * Returns the container itself, so grey mode covers it and every child.
     */
    override fun getGreyView(): View {
        return this
    }

    /**
     * Inflating with this view as root attaches the layout's children directly to this
     * FrameLayout.
     */
    private fun initView(context: Context) {
        inflate(context, R.layout.widget_square_expand_layout, this)
        Sdks.serviceGreymodeSdk.makeGrey(this)
    }

    fun setColor(colorStr: String?) {
        // Null or empty input leaves the existing background unchanged.
        if (colorStr.isNullOrEmpty()) {
            return
        }
        try {
            // substringAfter keeps the text after the first match of the Util.d result, or the
            // whole string if there is no match; an empty remainder falls back to a second Util.d
            // value. An unparseable color throws here, and the catch below logs it.
            val colorInt = Color.parseColor("${
                colorStr.substringAfter(Util.d("")).ifEmpty { Util.d("") }
            }")
            // Vertical gradient from transparent to the given color
            val colors = intArrayOf(Color.TRANSPARENT, colorInt)

            // ShapeDrawable calls resize whenever its bounds change, so the gradient always spans
            // the full height. At height 300, y=0 is transparent and y=300 is the full color;
            // CLAMP repeats the edge colors outside that range.
            val shaderFactory = object : ShapeDrawable.ShaderFactory() {
                override fun resize(width: Int, height: Int): Shader {
                    return LinearGradient(
                        0f, 0f, 0f, height.toFloat(), colors, null, Shader.TileMode.CLAMP
                    )
                }
            }
            val paintDrawable = PaintDrawable()
            paintDrawable.shape = RectShape()
            paintDrawable.shaderFactory = shaderFactory
            ivGradient.background = paintDrawable
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
