/*
 * Draws a horizontal bar in one of two modes: PROGRESS fills a left share of the width with a
 * solid color, and LOADING slides a prerendered gradient strip across the view. A linear
 * ValueAnimator drives loadingValue from 0 to 1 every second, restarting endlessly, and
 * invalidates on each update; onDraw picks what to draw from mode. setupLoading reads height, so
 * it has to run after layout. stopLoading and detaching from the window cancel the animator.
 */
package com.netease.gl.compfeed.feed.post.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.netease.xcrash.Util
import com.netease.gl.glbase.ui.util.DisplayUtil

class PostStatusProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var progressValue = 0f
    private var loadingValue = 0f
    private var gradientBitmap: Bitmap? = null
    private val loadingBarWidthLazy = lazy {
        DisplayUtil.dp2px(context, 113F)
    }
    /**
     * Setting mode doesn't redraw by itself; setProgressValue invalidates, and in LOADING the
     * animator's updates do.
     */
    var mode = Mode.INVALID
        set(value) {
            field = value
        }
    private val loadingValueAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 1000
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener { animator ->
            loadingValue = animator.animatedValue as Float
            invalidate()
        }
    }

    private fun createGradientBitmap(width: Int, height: Int) {
        // Before layout the height is 0, so no bitmap is made and LOADING draws nothing.
        if (width <= 0 || height <= 0) {
            return
        }
        gradientBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(gradientBitmap!!)

        // the first and last stop share the same color
        val edgeColor = Util.d("")
        // Runs diagonally across the strip with evenly spaced stops, since positions is null: one
        // edge color at both ends and another color in the middle.
        val gradient = LinearGradient(
            0f, 0f, width.toFloat(), height.toFloat(),
            intArrayOf(Color.parseColor(edgeColor),
                Color.parseColor(Util.d("")),
                Color.parseColor(edgeColor)),
            null,
            Shader.TileMode.CLAMP
        )

        val gradientPaint = Paint().apply {
            shader = gradient
        }
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), gradientPaint)
    }

    private fun getLoadingBarWidth(): Int {
        return loadingBarWidthLazy.value
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        loadingValueAnimator.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mode == Mode.PROGRESS) {
            canvas.drawRect(0f, 0f, width * progressValue, height.toFloat(), paint)
        } else if (mode == Mode.LOADING) {
            val loadingBarWidth = getLoadingBarWidth()
            // The travel range keeps the strip inside the view. With a 600 px view and a 300 px
            // strip, metWidth is 300, and a loadingValue of 0.5 puts the strip's left edge at 150.
            val metWidth = width - loadingBarWidth
            val translateX = metWidth * loadingValue
            val animatorBitmap = gradientBitmap
            animatorBitmap?.let {
                canvas.drawBitmap(it,translateX, 0f, paint)
            }
        }

    }

    fun setProgressValue(progress: Int) {
        mode = Mode.PROGRESS
        // Dividing by 100f maps 0 to 100 onto a fraction; 45 gives 0.45, so a 200 px wide view
        // fills 90 px.
        progressValue = progress / 100f
        paint.shader = null
        paint.color = Color.parseColor(Util.d(""))
        invalidate()
    }

    fun setupLoading() {
        mode = Mode.LOADING
        createGradientBitmap(getLoadingBarWidth(), height)
        loadingValue = 0f
        loadingValueAnimator.start()
    }

    fun stopLoading() {
        loadingValueAnimator.cancel()
        mode = Mode.INVALID
    }

    /** What the bar draws: nothing, a filled part (setProgressValue) or a moving highlight (setupLoading). */
    enum class Mode { INVALID, PROGRESS, LOADING }
}
