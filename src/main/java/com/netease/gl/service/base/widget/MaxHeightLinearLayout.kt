/*
 * Caps the height this LinearLayout is measured with, using a pixel limit from the
 * MaxHeightLinearLayout_maxHeight attribute or the maxHeight property. onMeasure shrinks a
 * positive height spec to the cap while keeping its mode, and turns a zero-sized spec into AT_MOST
 * the cap; the width spec is passed through untouched. isMaxHeight and isMinHeight compare the
 * limits against the height from the last layout pass.
 */
package com.netease.gl.service.base.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.netease.gl.modulebase.R

open class MaxHeightLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * 0 disables the cap; writing the value it already holds does nothing.
     */
    var maxHeight = 0
        set(height) {
            if (field != height) {
                field = height
                invalidate()
            }
        }

    init {
        initAttrs(context, attrs, defStyleAttr)
    }

    private fun initAttrs(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightLinearLayout)
        maxHeight = ta.getDimensionPixelSize(R.styleable.MaxHeightLinearLayout_maxHeight, defStyleAttr)
        ta.recycle()
    }

    /**
     * 是否已经是最大高度
     */
    val isMaxHeight: Boolean
        get() = maxHeight != 0 && maxHeight == height

    /**
     * 是否已经是最小高度
     */
    val isMinHeight: Boolean
        get() = minimumHeight == height

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // Example: a 1000 px EXACTLY spec with maxHeight 600 becomes EXACTLY 600, and a spec of
        // size 0 becomes AT_MOST 600.
        if (height > 0) {
            if (1 <= maxHeight && maxHeight < height) {
                val mode = MeasureSpec.getMode(heightMeasureSpec)
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, mode)
            }
        } else {
            if (maxHeight > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
