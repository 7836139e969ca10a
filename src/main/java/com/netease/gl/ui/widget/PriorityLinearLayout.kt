package com.netease.gl.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * A horizontal row whose children give up width by priority when the row is too narrow: the
 * children with the highest priority keep their width, the lowest shrink first (a child's
 * priority is 0 until set).
 */
class PriorityLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    class IndexInfo(val index: Int, val priority: Int)

    private val priorities = HashMap<View, Int>()

    init {
        orientation = HORIZONTAL
    }

    fun setPriority(child: View, priority: Int) {
        priorities[child] = priority
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val available = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) return
        var used = 0
        val infos = ArrayList<IndexInfo>()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams as LayoutParams
            used += child.measuredWidth + lp.leftMargin + lp.rightMargin
            infos.add(IndexInfo(i, priorities[child] ?: 0))
        }
        var excess = used - available
        if (excess <= 0) return
        // Highest priority first, so the list is walked from its end.
        infos.sortWith(IndexInfoDescendingComparator<IndexInfo>())
        for (info in infos.asReversed()) {
            if (excess <= 0) break
            val child = getChildAt(info.index)
            val cut = minOf(excess, child.measuredWidth)
            child.measure(
                MeasureSpec.makeMeasureSpec(child.measuredWidth - cut, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(child.measuredHeight, MeasureSpec.EXACTLY),
            )
            excess -= cut
        }
        setMeasuredDimension(measuredWidth, measuredHeight)
    }
}
