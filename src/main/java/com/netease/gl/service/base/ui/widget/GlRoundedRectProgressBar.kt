/*
 * Draws a rounded-rectangle outline as a background track, then overlays a second stroke that
 * covers a share of the outline in proportion to progress, starting at the top centre and running
 * clockwise. Attributes read once at construction set the stroke width, corner radius and colours
 * on the two paints. Each onDraw rebuilds the shared path from the current view size, measures its
 * length, draws the full track, and then draws the progress part through a dash effect whose first
 * dash is the progress length. The progress and colour setters only update state and call
 * invalidate, so the next frame picks up the change.
 */
package com.netease.gl.service.base.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.modulebase.R
import com.netease.xcrash.Util

/**
 * 圆角矩形进度条，以顶部中点为起点顺时针渲染
 * 用法：
 * ```
 * <GlRoundedRectProgressBar
 *    android:id="@+id/rounded_rect_progress"
 *    android:layout_width="0dp"
 *    android:layout_height="0dp"
 *    app:rrpb_strokeWidth="2dp"
 *    app:rrpb_strokeColor="#7F000000"
 *    app:rrpb_cornerRadius="7dp"
 *    app:rrpb_progressColor="#FA3355" />
 * ```
 */
class GlRoundedRectProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Progress is clamped to this range, and onDraw converts it to a length with a literal 100f
     * that matches MAX.
     */
    companion object {
        const val MIN = 0f
        const val MAX = 100f
    }

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // Round caps make each end of the progress dash reach half a stroke width past its
        // measured length.
        strokeCap = Paint.Cap.ROUND
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    /**
     * Scratch objects shared by every onDraw call, so no new geometry is allocated per frame.
     */
    private val rectF = RectF()
    private val path = Path()
    private val pathMeasure = PathMeasure()
    /**
     * Holds the pixel value returned by getDimension and is copied into both paints' stroke width.
     */
    private var strokeWidthDp: Float = 2f
    private var cornerRadiusDp: Float = 7f
    private val arcRectF = RectF()
    /**
     * Dash effect cached against lastDrawLength; the starting value of -1 never equals a positive
     * length, so the first positive progress always builds one.
     */
    private var lastDashEffect: DashPathEffect? = null
    private var lastDrawLength: Float = -1f

    /**
     * 进度，范围为0到100
     */
    var progress: Float = 0f
        set(value) {
            // Out-of-range values are clamped, so 150 becomes 100 and -5 becomes 0.
            field = value.coerceIn(MIN, MAX)
            invalidate()
        }

    /**
     * 底部描边颜色
     */
    var strokeColor: Int = Color.WHITE
        set(value) {
            field = value
            strokePaint.color = value
            invalidate()
        }

    /**
     * 进度颜色
     */
    var progressColor: Int = Color.parseColor(Util.d(""))
        set(value) {
            field = value
            progressPaint.color = value
            invalidate()
        }

    /**
     * parseAttributes is the only place the paints' stroke widths are set.
     */
    init {
        if (attrs != null) {
            parseAttributes(context, attrs)
        }
    }

    /**
     * 从顶部中点开始，顺时针依次经过右、下、左边，回到顶部中点
     */
    private fun buildPathFromTopCenter(rect: RectF, cornerRadius: Float) {
        val l = rect.left
        val t = rect.top
        val r = rect.right
        val b = rect.bottom
        // With a radius of 7 on a rect 10 high, the result is min(7, width/2, 5) = 5, so the two
        // arcs on each short side meet with no straight segment between them.
        val radius = cornerRadius.coerceAtMost((rect.width() / 2f).coerceAtMost(rect.height() / 2f))//圆角半径不超过宽高的一半

        val centerX = (l + r) / 2f
        // This only appends to path, so the caller must reset it first.
        path.moveTo(centerX, t)
        path.lineTo(r - radius, t)//top
        arcRectF.set(r - 2 * radius, t, r, t + 2 * radius)
        // Passing false as forceMoveTo joins each arc to the current point with a line, which
        // keeps one continuous contour that PathMeasure can measure end to end.
        path.arcTo(arcRectF, -90f, 90f, false)//top-right
        path.lineTo(r, b - radius)//right
        arcRectF.set(r - 2 * radius, b - 2 * radius, r, b)
        path.arcTo(arcRectF, 0f, 90f, false)//bottom-right
        path.lineTo(l + radius, b)//bottom
        arcRectF.set(l, b - 2 * radius, l + 2 * radius, b)
        path.arcTo(arcRectF, 90f, 90f, false)//bottom-left
        path.lineTo(l, t + radius)//left
        arcRectF.set(l, t, l + 2 * radius, t + 2 * radius)
        path.arcTo(arcRectF, 180f, 90f, false)//top-left
        // The path ends at its start point without close(), so the measured length covers exactly
        // one loop.
        path.lineTo(centerX, t)//top
    }

    private fun parseAttributes(context: Context, attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.GlRoundedRectProgressBar
        )
        try {
            // If an attribute is missing, the defaults are 2dp and 7dp converted to pixels by
            // DisplayUtil.dip2px.
            strokeWidthDp = typedArray.getDimension(
                R.styleable.GlRoundedRectProgressBar_rrpb_strokeWidth,
                DisplayUtil.dip2px(context, 2f).toFloat()
            )
            strokeColor = typedArray.getColor(
                R.styleable.GlRoundedRectProgressBar_rrpb_strokeColor,
                Color.WHITE
            )
            cornerRadiusDp = typedArray.getDimension(
                R.styleable.GlRoundedRectProgressBar_rrpb_cornerRadius,
                DisplayUtil.dip2px(context, 7f).toFloat()
            )
            progressColor = typedArray.getColor(
                R.styleable.GlRoundedRectProgressBar_rrpb_progressColor,
                Color.parseColor(Util.d(""))
            )
        } finally {
            typedArray.recycle()
        }

        // The colour lines repeat what the setters already applied.
        strokePaint.strokeWidth = strokeWidthDp
        strokePaint.color = strokeColor
        progressPaint.strokeWidth = strokeWidthDp
        progressPaint.color = progressColor
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke is centred on the path, so insetting by half its width keeps it inside the
        // view bounds.
        val inset = strokePaint.strokeWidth
        rectF.set(
            inset / 2f,
            inset / 2f,
            width.toFloat() - inset / 2f,
            height.toFloat() - inset / 2f
        )
        // The path is reset here because buildPathFromTopCenter only appends to it.
        path.reset()
        buildPathFromTopCenter(rectF, cornerRadiusDp)
        pathMeasure.setPath(path, false)
        // For a 100x50 view with stroke 2 and radius 7, the rect is 98x48, the straight edges
        // total 84+34+84+34 = 236, and the four arcs add 2π·7 ≈ 44, giving about 280.
        val pathLength = pathMeasure.length

        // The effect is cleared so the track is always drawn whole.
        strokePaint.pathEffect = null
        canvas.drawPath(path, strokePaint)

        // With a length of about 280 and progress 25, progressLength is 70: 42 along the top to
        // the corner, about 11 around the arc, then 17 down the right edge.
        val progressLength = progress * pathLength / 100f
        if (progressLength > 0) {
            // The length depends on pathLength as well as progress, so resizing the view also
            // rebuilds the effect.
            if (lastDrawLength != progressLength) {
                // The intervals [progress, rest] with phase 0 draw one dash from the path start
                // followed by a gap for the remainder; at 100 the gap is zero.
                lastDashEffect = DashPathEffect(
                    floatArrayOf(
                        progressLength, pathLength - progressLength
                    ), 0f
                )
                lastDrawLength = progressLength
            }
            progressPaint.pathEffect = lastDashEffect
            canvas.drawPath(path, progressPaint)
        }
    }
}
