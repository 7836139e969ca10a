/*
 * Draws a pill-shaped outline with semicircular ends as a full background stroke, then overlays a
 * stroke in the progress color covering a 0–100 share of it. The outline is rebuilt and measured
 * in onSizeChanged, so onDraw only cuts a segment from the cached measure. Progress starts at the
 * top center and runs clockwise.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.netease.gl.compfeed.R

class RoundRectProgressView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var strokeWidth: Float = 2F
    private var backgroundStrokeColor = 0xFFFFFF
    private var progressColor = 0xFFFFFF

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rectF = RectF()
    private val path = Path()
    private val pathMeasure = PathMeasure()
    private val progressPath = Path()
    private var pathTotalLength: Float = 0F
    /**
     * Percent of the outline to cover, kept within 0 to 100 by setProgress.
     */
    private var progress: Int = 0
    private var topCenterOffset: Float = 0F

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.RoundRectProgressView)
        strokeWidth = array.getDimension(R.styleable.RoundRectProgressView_rrpv_stroke_width, strokeWidth)
        backgroundStrokeColor = array.getColor(R.styleable.RoundRectProgressView_rrpv_background_color, backgroundStrokeColor)
        progressColor = array.getColor(R.styleable.RoundRectProgressView_rrpv_progress_color, progressColor)
        array.recycle()

        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        paint.strokeCap = Paint.Cap.ROUND
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        //For centering the path drawing
        val padding = strokeWidth / 2
        rectF.set(padding, padding, w - padding, h - padding)
        //Initialize path that we want to animate
        createCustomPath(w.toFloat(), h.toFloat())
    }

    /**
     * Helper method creating the path we want to animate - a Rect with rounded corners
     */
    private fun createCustomPath(width: Float, height: Float) {
        path.reset()

        // Strokes are centered on the path, so insetting by half the stroke width keeps the whole
        // stroke inside the view bounds.
        val padding = strokeWidth / 2
        val right = width - padding
        val bottom = height - padding
        // Half the inner height, so each end is a full semicircle; for a 200×40 view with a 2px
        // stroke, padding is 1, bottom is 39 and radius is 19, and the top straight run goes from
        // x=100 to x=180.
        val radius = (bottom - padding) / 2

        // 上中 ---> 右上
        path.moveTo(width / 2, padding)
        path.lineTo(right - radius, padding)

        // 右上 ----> 右下 ----> 左下
        path.arcTo(right - 2 * radius, padding, right, bottom, -90F, 180F, false)
        path.lineTo(padding + radius, bottom)

        // 左下 ----> 左上 ----> 上中
        path.arcTo(padding, padding, padding + 2 * radius, bottom, 90F, 180F, false)
        path.lineTo(width / 2, padding)

        pathMeasure.setPath(path, false)
        pathTotalLength = pathMeasure.length
        topCenterOffset = 0F
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制背景
        paint.color = backgroundStrokeColor
        canvas.drawPath(path, paint)
        if (progress <= 0) {
            return
        }

        // Maps percent to path length, e.g. progress 25 on a 400px outline gives a 100px segment.
        val len = progress * pathTotalLength / 100F
        progressPath.reset()
        // Capping the end at the total length keeps the segment within the outline.
        pathMeasure.getSegment(topCenterOffset, (len + topCenterOffset).coerceAtMost(pathTotalLength), progressPath, true)
        paint.color = progressColor
        canvas.drawPath(progressPath, paint)
    }

    /**
     * Method for updating progress and invalidating the view
     * Progress is clamped to a value between 0 - 100
     */
    fun setProgress(value: Int) {
        this.progress = value.coerceIn(0, 100)
        invalidate()
    }
}
