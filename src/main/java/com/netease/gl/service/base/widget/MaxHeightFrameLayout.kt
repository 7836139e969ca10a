/*
 * Caps the height and width this FrameLayout is measured with, using pixel limits read from the
 * MaxHeightFrameLayout styleable attributes. onMeasure rewrites the incoming measure specs before
 * handing them to FrameLayout, so children are measured inside the capped size. A limit of 0 means
 * no cap for that dimension. setMaxHeight and setMaxWidth only store the value for the next
 * measure pass, while setMaximumHeight and setMaximumWidth also request a new layout when the
 * value actually changes.
 */
package com.netease.gl.service.base.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.netease.gl.modulebase.R

/**
 * 限制最大高度FrameLayout容器
 */
open class MaxHeightFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var maxHeight = 0
    private var maxWidth = 0

    init {
        // Missing attributes default to 0, which leaves that dimension uncapped; the TypedArray is
        // recycled right after both values are read.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightFrameLayout)
        maxHeight = ta.getDimensionPixelSize(R.styleable.MaxHeightFrameLayout_framelayout_maxHeight, 0)
        maxWidth = ta.getDimensionPixelSize(R.styleable.MaxHeightFrameLayout_framelayout_maxWidth, 0)
        ta.recycle()
    }

    fun getMaxHeight() = maxHeight
    fun getMaxWidth() = maxWidth

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        var widthMeasureSpec = widthMeasureSpec
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // A positive size is shrunk to the cap but keeps its mode: EXACTLY 800 with maxHeight 500
        // becomes EXACTLY 500. A size already at or under the cap passes through unchanged.
        if (height > 0) {
            if (1 <= maxHeight && maxHeight < height) {
                val mode = MeasureSpec.getMode(heightMeasureSpec)
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, mode)
            }
        } else {
            // A zero size, as an unconstrained parent may pass, becomes AT_MOST the cap, so
            // content can be smaller than the cap but never taller.
            if (maxHeight > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
            }
        }
        // Width follows the same two rules, using maxWidth.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        if (width > 0) {
            if (1 <= maxWidth && maxWidth < width) {
                val mode = MeasureSpec.getMode(widthMeasureSpec)
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, mode)
            }
        } else {
            if (maxWidth > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST)
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setMaxHeight(maxHeight: Int) {
        this.maxHeight = maxHeight
    }
    fun setMaxWidth(maxWidth: Int) {
        this.maxWidth = maxWidth
    }

    fun setMaximumHeight(maxHeight: Int) {
        if (this.maxHeight != maxHeight) {
            this.maxHeight = maxHeight
            requestLayout()
        }
    }
    fun setMaximumWidth(maxWidth: Int) {
        if (this.maxWidth != maxWidth) {
            this.maxWidth = maxWidth
            requestLayout()
        }
    }
}
