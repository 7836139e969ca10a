/*
 * Horizontal scroll view that can paint its own scroll bar: a fixed-width rounded track centred in
 * the bottom padding, with a thumb sized and offset in proportion to the visible width and scroll
 * position. Styling comes from XML attributes read in the constructor, with dp defaults as
 * fallback. showScrollBar switches painting on or off, and each scroll change is passed on to an
 * optional OnScrollChange.
 */
package com.netease.gl.self.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import androidx.core.content.ContextCompat
import com.netease.gl.R
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.ui.util.DisplayUtil

/**
 * 自定义ScrollBar样式的ScrollView
 */
class ScrollBarHorizontalScrollView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
        HorizontalScrollView(context, attrs, defStyleAttr) {
    private val backgroundPaint: Paint
    private val scrollBarPaint: Paint
    /**
     * Lazy delegates let the property initializers below read a context even when the constructor
     * got null.
     */
    private val mContextDelegate = lazy { context ?: AppProfile.getContext() }
    private val mContext: Context by mContextDelegate
    private val mDefaultScrollBarWidthDelegate = lazy { DisplayUtil.dip2px(mContext, 38.0f) }
    private val mDefaultScrollBarWidth: Int by mDefaultScrollBarWidthDelegate
    private val mDefaultCornerRadiusDelegate = lazy { DisplayUtil.dip2px(mContext, 100.0f) }
    private val mDefaultCornerRadius: Int by mDefaultCornerRadiusDelegate

    private var mScrollBarWidth = mDefaultScrollBarWidth
    private var mCornerRadius = mDefaultCornerRadius.toFloat()
    private var mBackgroundColor = ContextCompat.getColor(mContext, R.color.color_ECEDF2)
    private var mScrollBarColor = ContextCompat.getColor(mContext, R.color.color_FA4A4A)

    //是否显示ScrollBar
    private var mShowScrollBar = false

    private val backgroundRectF = RectF()
    private val scrollBarRectF = RectF()


    /**
     * parseAttributes must run before the paints are built, because each paint copies its color
     * once and later color changes would not reach it.
     */
    init {
        //去除水波纹
        overScrollMode = OVER_SCROLL_NEVER

        parseAttributes(context, attrs)
        backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = mBackgroundColor
            style = Paint.Style.FILL
        }

        scrollBarPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = mScrollBarColor
            style = Paint.Style.FILL
        }
    }

    /**
     * Attributes are read by position in the styleable array; without a context or attrs the
     * defaults set above stay in place.
     */
    private fun parseAttributes(context: Context?, attrs: AttributeSet?) {
        if (context == null || attrs == null) {
            return
        }

        val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.ScrollBarHorizontalScrollView
        )

        mScrollBarWidth = typedArray.getDimensionPixelSize(
                3,
                mDefaultScrollBarWidth
        )

        mCornerRadius = typedArray.getDimensionPixelSize(
                2,
                mDefaultCornerRadius
        ).toFloat()

        mBackgroundColor = typedArray.getColor(
                0,
                mBackgroundColor
        )

        mScrollBarColor = typedArray.getColor(
                1,
                mScrollBarColor
        )

        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (!mShowScrollBar) {
            return
        }

        //左侧起始位置
        val left = (width - paddingLeft - paddingRight - mScrollBarWidth) / 2 + paddingLeft + scrollX
        // The bar fills the bottom padding strip, so with paddingBottom 0 it has no height.
        val top = height - paddingBottom
        val right = left + mScrollBarWidth
        val bottom = height
        backgroundRectF[left.toFloat(), top.toFloat(), right.toFloat()] = bottom.toFloat()

        // 绘制背景
        canvas.drawRoundRect(
                backgroundRectF,
                mCornerRadius,
                mCornerRadius,
                backgroundPaint
        )

        val maxScrollX = computeHorizontalScrollRange().toFloat()
        // Thumb length and offset scale the track by visible width over total width: width 400,
        // range 1600 and bar 38 give length 9, and at the last scrollX of 1200 an offset of 28.5,
        // ending near the end of the track.
        val scrollBarLength = (width / maxScrollX * mScrollBarWidth).toInt()
        val sLeft: Float = scrollX / maxScrollX * mScrollBarWidth + left

        // 绘制自定义的ScrollBar
        scrollBarRectF[sLeft, top.toFloat(), sLeft + scrollBarLength] =
                bottom.toFloat()
        canvas.drawRoundRect(
                scrollBarRectF,
                mCornerRadius,
                mCornerRadius,
                scrollBarPaint
        )
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)

        mScrollChangeListener?.onScrollChange(this, l, t, oldl, oldt)
    }

    // 滚动监听器
    private var mScrollChangeListener: OnScrollChange? = null

    // 设置监听器的方法
    fun setScrollChangeListener(listener: OnScrollChange?) {
        mScrollChangeListener = listener
    }

    fun showScrollBar(show: Boolean) {
        mShowScrollBar = show
        // postInvalidate lets this be called from any thread; onDraw reads the new flag on the
        // next frame.
        postInvalidate()
    }
}
