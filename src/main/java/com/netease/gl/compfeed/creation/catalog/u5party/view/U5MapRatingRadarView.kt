/*
 * Draws a four-pointed polygon whose vertices sit on the view's horizontal and vertical center
 * lines. Each vertex's distance from the center is scaled by one of four fractions. The shape is
 * filled with a top-to-bottom gradient and outlined, with rounded corners. setPercent stores the
 * fractions in rectF, and onSizeChanged stores the view size in sizePointF. Both then rebuild the
 * cached gradient and path, so onDraw only paints what is already built.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.Log
import android.view.View

import com.netease.xcrash.Util

import com.netease.gl.glbase.ui.util.DisplayUtil

class U5MapRatingRadarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Fill and stroke both inherit this radius through the CornerPathEffect copied from paint, so
     * the vertices are rounded the same way in both passes.
     */
    private val cornerRadius = DisplayUtil.dp(context, 5f)
    private val strokeW = DisplayUtil.dp(context, 1f)
    private val fillStartColor = Color.parseColor(Util.d(""))
    private val fillEndColor = Color.parseColor(Util.d(""))
    private val strokeColor = Color.parseColor(Util.d(""))

    /**
     * Holds the size the gradient was built for, paired with the gradient, so it can be reused
     * until the size changes.
     */
    private var fillGradientInfo: Pair<PointF, LinearGradient>? = null
    private val paint = Paint().apply {
        isDither = true
        isAntiAlias = true
        strokeJoin = Paint.Join.ROUND
        pathEffect = CornerPathEffect(cornerRadius)
    }
    private val fillPaint = Paint(paint).apply {
        style = Paint.Style.FILL
    }
    private val strokePaint = Paint(paint).apply {
        style = Paint.Style.STROKE
        strokeWidth = strokeW
        color = strokeColor
    }
    private val path = Path()
    private val rectF = RectF()
    private val lastDrawRectF = RectF()
    private var sizePointF = PointF()

    init {
        if (isInEditMode) {
            // Gives the layout editor a sample shape; until the view is sized, the path collapses
            // to the origin.
            setPercent(0.7f, 1.0f, 0.9f, 0.8f)
        }
    }

    // 尺寸未变时沿用已有渐变，否则按当前尺寸重建
    private fun checkFillGradient() {
        // PointF equality compares x and y, so a gradient built for the current size is kept.
        val current = fillGradientInfo?.takeIf { it.first == this.sizePointF }
        if (null != current) {
            return
        }

        val sizePointF = this.sizePointF.takeIf { it.length() >= 0f }

        if (null != sizePointF) {
            // The key is a copy because sizePointF is changed in place by onSizeChanged; a shared
            // instance would always match the new size.
            val newFgi = Pair(
                PointF().apply { set(this@U5MapRatingRadarView.sizePointF) },
                LinearGradient(
                    sizePointF.x / 2f, 0f, sizePointF.x / 2f, sizePointF.y, fillStartColor, fillEndColor, Shader.TileMode.CLAMP
                )
            )
            fillGradientInfo = newFgi
        } else {
            fillGradientInfo = null
        }
    }

    // 以视图中心为原点，按左、上、右、下四个比例绘制菱形
    private fun checkPath() {
        // When all four fractions are zero or below, the previous path is kept unchanged.
        val rectF = rectF.takeIf { !rectF.isZero() } ?: return

        val left = rectF.left
        val top = rectF.top
        val right = rectF.right
        val bottom = rectF.bottom

        val sizePointF = sizePointF.takeIf { sizePointF.length() >= 0f } ?: return

        val width = sizePointF.x
        val height = sizePointF.y

        path.reset()
        // A fraction of 0 puts its vertex at the center and 1 puts it at the edge. For example, at
        // 200x100 with fractions 0.7, 1.0, 0.9, 0.8, the vertices are (30,50), (100,0), (190,50)
        // and (100,90).
        path.moveTo((1 - left) * width * 0.5f, height * 0.5f)
        path.lineTo(width * 0.5f, (1 - top) * height * 0.5f)
        path.lineTo(width * (right * 0.5f + 0.5f), height * 0.5f)
        path.lineTo(width * 0.5f, height * (bottom * 0.5f + 0.5f))
        path.close()
    }

    private fun RectF.isZero() = left <= 0 && top <= 0 && right <= 0 && bottom <= 0

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        Log.d(U5MapRatingRadarView::class.java.simpleName, Util.d("") + rectF)
        lastDrawRectF.set(rectF)

        // With no gradient, the fill uses the plain paint color.
        fillPaint.shader = fillGradientInfo?.second
        canvas.drawPath(path, fillPaint)
        canvas.drawPath(path, strokePaint)
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        this.sizePointF.set(w.toFloat(), h.toFloat())

        checkFillGradient()
        checkPath()
    }

    fun setPercent(left: Float, top: Float, right: Float, bottom: Float) {
        val prefix = Util.d("")
        val separator = Util.d("")
        Log.d(U5MapRatingRadarView::class.simpleName, prefix + left + separator + top + separator + right + separator + bottom)
        rectF.set(left, top, right, bottom)

        checkFillGradient()
        checkPath()
        // postInvalidate lets this setter be called from a thread other than the UI thread.
        postInvalidate()
    }

}
