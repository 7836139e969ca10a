/*
 * Draws a circular progress ring: a full background circle plus a round-capped foreground arc that
 * starts at the top and sweeps clockwise in proportion to progress out of MAX. parseAttributes
 * reads the progress and both colors from XML attributes, falling back to resource colors when
 * they are absent. It also builds the two paints and the rectF that draw reuses on each frame.
 * Setting progress calls invalidate, so the next draw pass shows the new arc.
 */
package com.netease.gl.compfeed.immerseVideo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.netease.gl.compfeed.R
import com.netease.gl.glbase.ui.util.DisplayUtil

class GlCircularProgressBar(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    View(context, attrs, defStyleAttr) {
    /**
     * Canvas angles count clockwise from 3 o'clock, so -90 puts the start of the arc at 12
     * o'clock.
     */
    private val startAngle = -90f
    /**
     * Stroke width in dp, which is 2dp; both paints convert it to pixels with DisplayUtil.dip2px.
     */
    private val strokeWidth = 0.5f * 4

    private var backgroundColor = 0
    private var foregroundColor = 0

    private lateinit var backgroundPaint: Paint
    private lateinit var foregroundPaint: Paint
    /**
     * These three are assigned only in parseAttributes, which init calls only when attrs is not
     * null.
     */
    private lateinit var rectF: RectF

    /**
     * 当前进度, min = 0, max = 100.
     */
    var progress: Float = MIN
        set(value) {
            // The value is not clamped and goes straight into the sweep angle computed in draw.
            field = value
            invalidate()
        }

    init {
        if (attrs != null) {
            parseAttributes(context, attrs)
        }
    }

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private fun parseAttributes(context: Context, attrs: AttributeSet?) {
        rectF = RectF()
        context.theme.obtainStyledAttributes(attrs, R.styleable.GlCircularProgressBar, 0, 0).apply {
            try {
                // Uses the current value as the default and assigns through the setter, so reading
                // the attribute also calls invalidate.
                progress = getFloat(R.styleable.GlCircularProgressBar_cpbProgress, progress)
                backgroundColor = getColor(R.styleable.GlCircularProgressBar_cpbBackground,
                    ContextCompat.getColor(context, R.color.color_99FFE67A))
                foregroundColor = getColor(R.styleable.GlCircularProgressBar_cpbForeground,
                    ContextCompat.getColor(context, R.color.color_FFD83B))
            } finally {
                recycle()
            }
        }

        backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = backgroundColor
            style = Paint.Style.STROKE
            strokeWidth = DisplayUtil.dip2px(context, this@GlCircularProgressBar.strokeWidth).toFloat()
        }

        foregroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = foregroundColor
            style = Paint.Style.STROKE
            strokeWidth = DisplayUtil.dip2px(context, this@GlCircularProgressBar.strokeWidth).toFloat()
            strokeCap = Paint.Cap.ROUND
        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        // Integer division happens before the conversion, so a 101px width gives a center of 50f.
        val xCenter: Float = (width / 2).toFloat()
        val yCenter: Float = (height / 2).toFloat()
        // 留一个画笔的宽度,不然会出现画不完整的情况
        val radius: Float = Math.min(xCenter, yCenter) - (foregroundPaint.strokeWidth / 2)
        rectF.set(xCenter - radius, yCenter - radius, xCenter + radius, yCenter + radius)

        // draw initial ring as background
        canvas.drawOval(rectF, backgroundPaint)

        // Sweep the progress bar 
        val sweepAngle = (progress * 360 / MAX)
        canvas.drawArc(rectF, startAngle, sweepAngle, false, foregroundPaint)
    }

    companion object {
        /**
         * 最大进度.
         */
        const val MAX = 100f

        /**
         * 最小进度.
         */
        const val MIN = 0f
    }
}
