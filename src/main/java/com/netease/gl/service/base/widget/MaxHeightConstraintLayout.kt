/*
 * Constraint layout that narrows its parent's height spec to a pixel cap from the maxHeight
 * attribute or setCustomMaxHeight, then lets ConstraintLayout measure as usual. Only the height
 * spec changes; the width spec passes through as given.
 */
package com.netease.gl.service.base.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.gl.modulebase.R

/**
 * Constraint layout having max height.
 */
open class MaxHeightConstraintLayout : ConstraintLayout {

    /**
     * Pixel cap; values below 1 leave the height spec unchanged.
     */
    private var customMaxHeight: Int = 0

    constructor(context: Context) : super(context) {
        initAttrs(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttrs(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttrs(context, attrs, defStyleAttr)
    }

    private fun initAttrs(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val a =
            context.obtainStyledAttributes(attrs, R.styleable.MaxHeightLinearLayout)

        customMaxHeight = a.getDimensionPixelSize(R.styleable.MaxHeightLinearLayout_maxHeight, defStyleAttr)
        a.recycle()
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // If the parent offers more than the cap, the cap replaces the size and the parent's mode
        // is kept: an EXACTLY 800 spec with a cap of 500 becomes EXACTLY 500.
        val modifiedHeightSpec = if (MeasureSpec.getSize(heightMeasureSpec) > 0 && customMaxHeight >= 1 && customMaxHeight < MeasureSpec.getSize(
                heightMeasureSpec
            )
        ) {
            MeasureSpec.makeMeasureSpec(
                if (customMaxHeight < MeasureSpec.getSize(heightMeasureSpec)) customMaxHeight else MeasureSpec.getSize(
                    heightMeasureSpec
                ), MeasureSpec.getMode(heightMeasureSpec)
            )
        } else {
            // A zero-size spec becomes AT_MOST the cap so the content can still grow up to it; a
            // parent offering no more than the cap is passed through unchanged.
            if (MeasureSpec.getSize(heightMeasureSpec) <= 0 && customMaxHeight > 0) {
                MeasureSpec.makeMeasureSpec(customMaxHeight, MeasureSpec.AT_MOST)
            } else {
                heightMeasureSpec
            }
        }

        super.onMeasure(widthMeasureSpec, modifiedHeightSpec)
    }

    fun setCustomMaxHeight(height: Int) {
        if (customMaxHeight == height) return
        customMaxHeight = height
        invalidate()
    }
}
