/*
 * Constraint layout that caps its height at a pixel limit taken from the maxHeight attribute or
 * set in code, and stays fixed at that height once its content reaches it. onMeasure builds the
 * height spec from customMaxHeight and measureMode, measures, and switches measureMode from
 * AT_MOST to EXACTLY when the result hits the cap. Only setCustomMaxHeight can switch it back.
 * Mode changes go to the listener, and lastAppliedMode keeps the same mode from being reported
 * twice in a row.
 */
package com.netease.gl.service.base.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.gl.modulebase.R

/**
 * Constraint layout having max height & expandable feature.
 */
open class ExpandableMaxHeightConstraintLayout : ConstraintLayout {
    /**
     * Pixel cap on height; zero or below disables capping and passes the parent's spec through.
     */
    private var customMaxHeight: Int = 0
    private var onModeChangeListener: ((Int) -> Unit)? = null
    /**
     * AT_MOST while the content can still grow, EXACTLY once the height is fixed at the cap;
     * decides which height spec onMeasure builds.
     */
    private var measureMode: Int = MeasureSpec.AT_MOST
    /**
     * Last mode sent to the listener, shared by onMeasure and setCustomMaxHeight so neither
     * reports a mode already reported.
     */
    private var lastAppliedMode: Int = MeasureSpec.AT_MOST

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
        // If custom max height is set, cap heightMeasureSpec accordingly
        val modifiedHeightSpec = if (customMaxHeight > 0) {
            if (measureMode == MeasureSpec.EXACTLY) {
                MeasureSpec.makeMeasureSpec(customMaxHeight, MeasureSpec.EXACTLY)
            } else {
                val heightSize = MeasureSpec.getSize(heightMeasureSpec)
                if (heightSize > 0) {
                    MeasureSpec.makeMeasureSpec(
                        if (customMaxHeight < heightSize) customMaxHeight else customMaxHeight,
                        MeasureSpec.AT_MOST
                    )
                } else {
                    MeasureSpec.makeMeasureSpec(customMaxHeight, MeasureSpec.AT_MOST)
                }
            }
        } else {
            heightMeasureSpec
        }

        super.onMeasure(widthMeasureSpec, modifiedHeightSpec)
        // Once the content reaches the max height, switch to a fixed height
        if (customMaxHeight > 0 && measureMode == MeasureSpec.AT_MOST && measuredHeight >= customMaxHeight) {
            measureMode = MeasureSpec.EXACTLY
            if (lastAppliedMode != measureMode) {
                lastAppliedMode = measureMode
                onModeChangeListener?.invoke(lastAppliedMode)
            }
            // A new layout pass is needed for the EXACTLY spec to take effect.
            requestLayout()
        }
    }

    fun setCustomMaxHeight(height: Int, mode: Int = MeasureSpec.AT_MOST) {
        if (customMaxHeight == height && measureMode == mode) return
        val shouldNotifyModeChange = measureMode != mode
        customMaxHeight = height
        measureMode = mode
        // The listener fires only when the mode differs from both the previous and the last
        // reported mode; an unchanged height and mode returns early without a relayout.
        if (shouldNotifyModeChange && lastAppliedMode != mode) {
            lastAppliedMode = mode
            onModeChangeListener?.invoke(lastAppliedMode)
        }
        requestLayout()
    }

    fun setOnModeChangeListener(onModeChangeListener: ((Int) -> Unit)?) {
        this.onModeChangeListener = onModeChangeListener
    }
}
