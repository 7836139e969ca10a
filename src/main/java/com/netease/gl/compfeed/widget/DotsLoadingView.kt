/*
 * Draws three dots whose alpha each pulse between 1 and 0.3 through ValueAnimators, staggered by
 * 200ms per dot. Animations start on attach or when set VISIBLE. They stop, with alphas reset to
 * 1, on detach or any other visibility. startAnimations returns early while any animator runs, so
 * repeated calls do not stack animators. onDraw centers the row in the measured size, which is
 * 24dp square by default.
 */
package com.netease.gl.compfeed.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

/**
 * Three-circle flickering loading indicator with black fill.
 */
class DotsLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.FILL
    }

    private val density = context.resources.displayMetrics.density

    // Dot geometry (in pixels)
    private val dotRadius = 1.5f * density        // 1.5dp
    private val dotSpacing = 7f * density          // 7dp center-to-center
    private val dotPadding = 10f * density         // 10dp padding

    // Animation state
    private val dotAlphas = floatArrayOf(1f, 1f, 1f)
    private val minAlpha = 0.3f
    private val dotDuration = 600L
    private val dotDelay = 200L

    private val animators = mutableListOf<ValueAnimator>()

    fun startAnimations() {
        if (animators.any { it.isRunning }) return
        animators.clear()

        for (i in dotAlphas.indices) {
            // Each cycle goes from 1 to 0.3 and back to 1 over 600ms and repeats forever; dot i
            // first waits 200*i ms, so the dots start at 0, 200 and 400 ms.
            val fadeOut = ValueAnimator.ofFloat(1f, minAlpha, 1f).apply {
                duration = dotDuration
                startDelay = dotDelay * i
                repeatCount = ValueAnimator.INFINITE
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener { animator ->
                    dotAlphas[i] = animator.animatedValue as Float
                    // Every frame of every dot invalidates, because onDraw reads all three alphas.
                    invalidate()
                }
            }
            animators.add(fadeOut)
            fadeOut.start()
        }
    }

    fun stopAnimations() {
        animators.forEach { it.cancel() }
        animators.clear()
        for (i in dotAlphas.indices) {
            // No invalidate happens here, so the reset alphas appear on the next draw.
            dotAlphas[i] = 1f
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimations()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimations()
    }

    override fun onDraw(canvas: Canvas) {
        val cy = height / 2f

        // i=0 → left dot, i=1 → center dot, i=2 → right dot
        val totalWidth = dotRadius * 2 + dotSpacing * 2
        // The row is two radii plus two spacings wide; at density 2 with width 48 that is 34px,
        // giving startX 10 and dot centers 10, 24 and 38.
        val startX = (width - totalWidth) / 2f + dotRadius

        for (i in 0 until 3) {
            // An alpha of 0.3 maps to 76 out of 255.
            paint.alpha = (dotAlphas[i] * 255).toInt()
            canvas.drawCircle(startX + i * dotSpacing, cy, dotRadius, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Default size: 24dp square
        val desiredSize = (24 * density).toInt()
        // resolveSize keeps 24dp unless the spec is EXACTLY, or AT_MOST with a smaller size.
        val w = resolveSize(desiredSize, widthMeasureSpec)
        val h = resolveSize(desiredSize, heightMeasureSpec)
        setMeasuredDimension(w, h)
    }

    fun setDotColor(color: Int) {
        paint.color = color
        invalidate()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Both INVISIBLE and GONE stop the dots and reset them, whether or not the view is
        // attached.
        if (visibility == VISIBLE) {
            startAnimations()
        } else {
            stopAnimations()
        }
    }
}
