/*
 * Draws a full background ring and, over it, a round-capped foreground arc that starts at twelve
 * o'clock and sweeps clockwise in proportion to progress out of MAX. parseAttributes reads the
 * attributes and builds rectF and both paints; draw then fits the ring inside the smaller view
 * dimension on every frame. The progress setter always requests a redraw, while the color setters
 * push the new color into their paint and redraw only once that paint exists.
 */
package com.netease.gl.service.base.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.modulebase.R
import kotlin.math.min

/**
 * A circular progress bar drawn as a background ring with a foreground arc starting at the top.
 */
class GlCircularProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
        View(context, attrs, defStyleAttr) {
    /**
     * Assigned only inside parseAttributes, which init calls only when attrs is non-null.
     */
    private lateinit var rectF: RectF
    private lateinit var backgroundPaint: Paint
    private lateinit var foregroundPaint: Paint
    /**
     * In Canvas angles 0 points right and positive angles run clockwise, so -90 degrees is twelve
     * o'clock.
     */
    private val startAngle = -90f
    /**
     * Measured against MAX: a value of 25 sweeps 360 * 25 / 100 = 90 degrees.
     */
    var progress = 0f
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 91078, arrayOf<Class<*>>(java.lang.Float.TYPE), Void.TYPE).isSupported) {
                return
            }
            field = value
            invalidate()
        }

    @ColorInt
    var mBackgroundColor = 0
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 91075, arrayOf<Class<*>>(Integer.TYPE), Void.TYPE).isSupported) {
                return
            }
            field = value
            // parseAttributes assigns this property before the paints exist, so the check avoids
            // reading an uninitialized lateinit; parseAttributes copies the color into the paint
            // afterwards.
            if (this::backgroundPaint.isInitialized) {
                backgroundPaint.color = value
                invalidate()
            }
        }

    @ColorInt
    var mForegroundColor = 0
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 91076, arrayOf<Class<*>>(Integer.TYPE), Void.TYPE).isSupported) {
                return
            }
            field = value
            if (this::foregroundPaint.isInitialized) {
                foregroundPaint.color = value
                invalidate()
            }
        }

    /**
     * In dp; parseAttributes converts it to pixels for the stroke width of both paints.
     */
    var mStrokeWidth = 2f
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 91077, arrayOf<Class<*>>(java.lang.Float.TYPE), Void.TYPE).isSupported) {
                return
            }
            field = value
            invalidate()
        }

    init {
        attrs?.let {

            parseAttributes(context, attrs)
        }
    }
    private fun parseAttributes(context: Context, attrs: AttributeSet) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, attrs), this, changeQuickRedirect, false, 91079, arrayOf<Class<*>>(Context::class.java, AttributeSet::class.java), Void.TYPE).isSupported) {
            return
        }
        rectF = RectF()
        context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.GlCircularProgressBar,
                0, 0).apply {

            try {
                progress = getFloat(R.styleable.GlCircularProgressBar_cpbProgress, progress)
                mBackgroundColor = getColor(R.styleable.GlCircularProgressBar_cpbBackground, ContextCompat.getColor(context, R.color.color_99FFE67A))
                mForegroundColor = getColor(R.styleable.GlCircularProgressBar_cpbForeground, ContextCompat.getColor(context, R.color.color_FFD83B))
            } finally {
                recycle()
            }
        }

        backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        foregroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)

        backgroundPaint.color = mBackgroundColor
        backgroundPaint.style = Paint.Style.STROKE
        backgroundPaint.strokeWidth = DisplayUtil.dip2px(context, mStrokeWidth).toFloat()

        foregroundPaint.color = mForegroundColor
        foregroundPaint.style = Paint.Style.STROKE
        foregroundPaint.strokeWidth = DisplayUtil.dip2px(context, mStrokeWidth).toFloat()
        foregroundPaint.strokeCap = Paint.Cap.ROUND
    }

    override fun draw(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf<Any?>(canvas), this, changeQuickRedirect, false, 91080, arrayOf<Class<*>>(Canvas::class.java), Void.TYPE).isSupported) {
            return
        }
        super.draw(canvas)
        val centerX = (width / 2).toFloat()
        val centerY = (height / 2).toFloat()
        val radius = min(centerX, centerY)

        // For a 100x80 view with a 6 px stroke, the center is (50, 40), radius 40 and inset 37, so
        // rectF is (13, 3, 87, 77); pulling in by half the stroke keeps the stroke inside the
        // view.
        val inset = radius - foregroundPaint.strokeWidth / 2
        rectF.set(centerX - inset, centerY - inset, centerX + inset, centerY + inset)

        // The background is drawn as a full oval so the unfilled part of the track stays visible
        // behind the arc.
        canvas.drawOval(rectF, backgroundPaint)
        // Sweep in degrees; progress at or above MAX draws the full ring, and a negative value
        // sweeps counterclockwise.
        val angle = 360 * progress / MAX


        canvas.drawArc(rectF, startAngle, angle, false, foregroundPaint)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        const val MIN = 0f
        const val MAX = 100f
    }
}
