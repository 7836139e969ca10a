/*
 * Draws a white filled block over half the view's width whose inner edge bulges outward by an
 * amount set by arrowWidth, serving as a drag-for-more indicator. ARROW_LEFT fills the left half
 * and bulges to the right; any other value fills the right half and bulges to the left. Setting
 * arrowWidth redraws at once, but changing arrow waits for the next invalidate. Paint, path and
 * corner radius are built lazily on the first draw and reused after that.
 */
package com.netease.gl.compfeed.match.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.netease.gl.glbase.ui.util.DisplayUtil

/**
 * 拖动查看更多视图
 * 只有向左或向右箭头
 */

class NewDragMoreView: View {

    companion object {
        const val ARROW_LEFT = 0
        const val ARROW_RIGHT = 1
    }

    var arrowWidth = 0f
        set(value) {
            field = value
            invalidate()
        }

    var arrow = ARROW_LEFT

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
    }

    private fun initPaint(): Paint {
        val mPaint = Paint()
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.FILL
        mPaint.color = Color.WHITE
        return mPaint
    }

    private val mPaint : Paint by lazy {
        initPaint()
    }
    private val mPath by lazy { Path() }
    /**
     * An 8dp corner radius in pixels, which also insets the curve's ends from the top and bottom.
     */
    private val mRadius by lazy {
        val mRadius = DisplayUtil.dp2px(context, 8f)
        mRadius
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (arrow == ARROW_LEFT) {
            drawArrowLeft(canvas)
        } else {
            drawArrowRight(canvas)
        }
    }

    private fun drawArrowLeft(canvas: Canvas) {
        val left = 0
        val top = 0
        val arrowRight = (left + width/2).toFloat()
        val arrowBottom = height

        canvas.drawRoundRect(left.toFloat(), top.toFloat(), arrowRight, arrowBottom.toFloat(), mRadius.toFloat(), mRadius.toFloat(), mPaint)
        // Covers the round rect's outer-edge corners, so only the inner corners stay rounded.
        canvas.drawRect(left.toFloat(), top.toFloat(), mRadius.toFloat(), arrowBottom.toFloat(), mPaint)

        mPath.reset()
        mPath.moveTo(arrowRight, top + mRadius.toFloat())
        // The curve runs between points mRadius in from each end, with its control point at
        // mid-height pushed out by arrowWidth; with width 40, height 100, mRadius 16 and
        // arrowWidth 20, it goes from (20,16) through control (40,50) to (20,84), peaking at x 30,
        // since a quadratic reaches half its control offset.
        mPath.quadTo(arrowRight + arrowWidth, arrowBottom/2f, arrowRight, arrowBottom - mRadius.toFloat())
        canvas.drawPath(mPath, mPaint)
    }

    private fun drawArrowRight(canvas: Canvas) {
        val top = 0
        val arrowBottom = height
        val arrowLeft = (width/2).toFloat()
        val right = width

        canvas.drawRoundRect(arrowLeft, top.toFloat(), right.toFloat(), arrowBottom.toFloat(), mRadius.toFloat(), mRadius.toFloat(), mPaint)
        // Squares the right-edge corners, mirroring the left form.
        canvas.drawRect(right - mRadius.toFloat(), top.toFloat(), right.toFloat(), arrowBottom.toFloat(), mPaint)

        mPath.reset()
        mPath.moveTo(arrowLeft, top + mRadius.toFloat())
        // The mirror image of the left curve, with the control point moved left by arrowWidth so
        // the bulge points toward the view's left side.
        mPath.quadTo(arrowLeft - arrowWidth, arrowBottom/2f, arrowLeft, arrowBottom - mRadius.toFloat())
        canvas.drawPath(mPath, mPaint)
    }
}
