/*
 * Shows text with a typewriter reveal and a fade-in horizontal gradient, driven by a single
 * ValueAnimator. start sets the text and animates animValue from 0 to alphaAnimTimes, invalidating
 * the view on every frame. Each onDraw rebuilds the paint's gradient shader from the current alpha
 * values, draws the text, then paints a white rectangle over the part not yet revealed. The reveal
 * finishes when animValue reaches 1, and the alpha keeps rising until the end value. The optional
 * callback runs when the animator ends, and detaching cancels the animator and drops the callback.
 */
package com.netease.gl.compfeed.search.aisearch.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.animation.LinearInterpolator

import androidx.appcompat.widget.AppCompatTextView

import com.netease.gl.compfeed.R
import com.netease.xcrash.Util

/**
 * 打字机动画文本View，支持渐变色和alpha动画，带遮罩逐步显示效果
 */
class TypeAnimGradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var gradientStartColor = 0
    private var gradientEndColor = 0

    private var animator: ValueAnimator? = null
    private var animValue = 0f // 0 到 alphaAnimTimes，动画进度
    private var onComplete: (() -> Unit)? = null

    /**
     * End value of animValue. The mask is gone once animValue reaches 1, so the final third of
     * each run changes only the alpha.
     */
    private val alphaAnimTimes = 1.5f
    /**
     * Opaque white paint, so the mask hides unrevealed glyphs by painting over them.
     */
    private var maskPaint: Paint

    init {
        // 读取自定义属性
        val ta: TypedArray = context.obtainStyledAttributes(
            attrs, R.styleable.TypeAnimGradientTextView, defStyleAttr, 0
        )
        try {
            gradientStartColor = ta.getColor(
                R.styleable.TypeAnimGradientTextView_startColor, Color.parseColor(Util.d(""))
            )
            gradientEndColor = ta.getColor(
                R.styleable.TypeAnimGradientTextView_endColor, Color.parseColor(Util.d(""))
            )
        } finally {
            ta.recycle()
        }

        // 准备遮罩画笔
        maskPaint = Paint().apply {
            isAntiAlias = true
            color = Color.WHITE
        }
    }

    // 计算起始颜色，根据动画进度增加透明度，模拟渐显效果
    private fun getStartColor(): Int {
        // The start color begins at alpha 120 and reaches 255 early: at animValue 0.75, 255 * 0.75
        // / 1.5 + 120 = 247.
        val alpha = (255 * animValue / alphaAnimTimes + 120).toInt()
        val clampedAlpha = alpha.coerceIn(0, 255)

        val r = Color.red(gradientStartColor)
        val g = Color.green(gradientStartColor)
        val b = Color.blue(gradientStartColor)

        return Color.argb(clampedAlpha, r, g, b)
    }

    // 计算结束颜色，根据动画进度增加透明度
    private fun getEndColor(): Int {
        // The end color fades in from 0 over the whole run: alpha is 170 at animValue 1 and 255 at
        // 1.5.
        val alpha = (255 * animValue / alphaAnimTimes).toInt()
        val clampedAlpha = alpha.coerceIn(0, 255)

        val r = Color.red(gradientEndColor)
        val g = Color.green(gradientEndColor)
        val b = Color.blue(gradientEndColor)

        return Color.argb(clampedAlpha, r, g, b)
    }

    // 获取文本实际绘制宽度
    private fun getTextActualWidth(): Float {
        val paint = paint
        val text = text?.toString() ?: ""
        return paint.measureText(text)
    }

    // 根据动画进度绘制遮罩矩形，实现逐字显示效果
    private fun drawTypingClip(canvas: Canvas) {
        val textWidth = getTextActualWidth()
        // No mask is drawn for empty text or once the reveal part of the run is complete.
        if (text?.toString().isNullOrEmpty() || animValue >= 1f) return

        // For example, with 200 px of text and animValue 0.5, the mask covers from paddingLeft +
        // 100 to paddingLeft + 200, hiding the right half.
        val clipLeft = paddingLeft + animValue * textWidth
        val clipRight = paddingLeft + textWidth

        if (clipLeft < clipRight) {
            canvas.drawRect(
                clipLeft,
                paddingTop.toFloat(),
                clipRight,
                height.toFloat() - paddingBottom,
                maskPaint
            )
        }
    }

    // 生成线性渐变着色器（横向）
    private fun drawAlphaAndGradientColor() {
        val textWidth = getTextActualWidth()
        val startColor = getStartColor()
        val endColor = getEndColor()

        // The gradient runs from x 0 to the text width, and CLAMP keeps the edge colors beyond
        // that range.
        val shader = LinearGradient(
            0f, 0f, textWidth, 0f, // 横向渐变
            intArrayOf(startColor, endColor),
            null,
            Shader.TileMode.CLAMP
        )
        paint.shader = shader
    }

    // 释放动画资源
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
        animator = null
        onComplete = null
    }

    public override fun onDraw(canvas: Canvas) {
        // The shader must be set before super.onDraw so the text uses it, and the mask is drawn
        // afterwards so it lies on top of the text.
        drawAlphaAndGradientColor()
        // 绘制文字及其默认效果
        super.onDraw(canvas)

        // 绘制遮罩，逐步遮挡文字，制造打字动画效果
        drawTypingClip(canvas)

    }

    /**
     * 设置渐变颜色
     */
    fun setGradientColors(startColor: Int, endColor: Int) {
        gradientStartColor = startColor
        gradientEndColor = endColor
        // Redraws so the next onDraw builds a shader from the new colors.
        invalidate()
    }

    /**
     * 开始打字机+alpha渐显动画
     */
    fun start(text: String?, onComplete: (() -> Unit)? = null) {
        this.onComplete = onComplete
        animator?.cancel()
        setText(text)

        animValue = 0f

        animator = ValueAnimator.ofFloat(0f, alphaAnimTimes).apply {
            // 50 ms per character, for example 250 ms for "hello", with the mask gone at about 167
            // ms. Null text gets 50 ms, and empty text gets 0 ms.
            duration = 50L * (text?.length ?: 1)
            interpolator = LinearInterpolator()
            addUpdateListener { value ->
                animValue = value.animatedValue as Float
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Pins the final value so the last frame draws full alpha and no mask.
                    animValue = alphaAnimTimes
                    invalidate()
                    // 读取当前保存的回调，视图分离后已被清空
                    this@TypeAnimGradientTextView.onComplete?.invoke()
                }
            })
            start()
        }
    }
}
