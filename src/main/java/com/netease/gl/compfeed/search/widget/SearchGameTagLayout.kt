/*
 * Shows one row of text tags separated by thin vertical dividers and hides whatever does not fit
 * the row's width. addGameTags clears the row and rebuilds it from at most tagCount strings,
 * alternating tag views and dividers. On each measure pass, onMeasure first shows every child
 * again, then hides from the first one that overflows the padded width, and finally hides a
 * trailing divider.
 */
package com.netease.gl.compfeed.search.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.ui.util.DisplayUtil

class SearchGameTagLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defAttr: Int = 0
) : LinearLayout(context, attrs, defAttr) {

    private val paint = Paint()
    /**
     * Values of zero or below are ignored and the previous count is kept; a change only takes
     * effect on the next addGameTags call.
     */
    var tagCount: Int = 3
        set(value) {
            if (value > 0) field = value
        }
    private val tagGap = DisplayUtil.dip2px(context, 8f)
    private val dividerW = DisplayUtil.dip2px(context, 1f)
    private val dividerH = DisplayUtil.dip2px(context, 8f)

    init {
        orientation = HORIZONTAL
        paint.textSize = context.resources.displayMetrics.scaledDensity * 12f
    }

    fun addGameTags(tagList: ArrayList<String>) {
        removeAllViews()
        // With tagCount 3 and five tags, only the first three are added.
        addTagsInner(if (tagList.size > tagCount) tagList.subList(0, tagCount) else tagList)
    }

    private fun addTagsInner(tags: List<String>) {
        tags.forEachIndexed { index, s ->
            val rightMargin = if (index < tags.size - 1) tagGap else 0
            addTagView(s, rightMargin)
            if (index < tags.size - 1) { addDivider() }
        }
    }

    private fun addDivider() {
        val dividerView = View(context)
        dividerView.setBackgroundColor(0x2E3C3C43)
        val lp = LinearLayout.LayoutParams(dividerW, dividerH)
        lp.marginEnd = tagGap
        lp.gravity = Gravity.CENTER_VERTICAL
        addView(dividerView, lp)
    }

    private fun addTagView(text: String, endMargin: Int = 0) {
        val tagView = LayoutInflater.from(context).inflate(R.layout.item_search_game_rec_tag, this, false) as TextView
        tagView.text = text
        val lp = tagView.layoutParams as LinearLayout.LayoutParams
        lp.marginEnd = endMargin
        addView(tagView, lp)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxW = MeasureSpec.getSize(widthMeasureSpec)
        val startPadding = paddingStart
        val endPadding = paddingEnd

        for (i in 0 until childCount) {
            getChildAt(i).visibility = View.VISIBLE
        }

        // Hide every child from the first one that no longer fits in the available width
        val childMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        var curWidth = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // An unspecified width lets each child take its natural size instead of being squeezed
            // to fit.
            measureChildWithMargins(child, childMeasureSpec, 0, heightMeasureSpec, 0)
            val childLP = child.layoutParams as LinearLayout.LayoutParams
            // With maxW 300 and 10 padding on each side, 280 is usable; if 260 is already used, a
            // 30-wide child gives 290 and is hidden along with every later child.
            if (curWidth + child.measuredWidth + childLP.marginStart + childLP.marginEnd <= maxW - startPadding - endPadding) {
                curWidth += child.measuredWidth + childLP.marginStart + childLP.marginEnd
            } else {
                for (hidden in i until childCount) {
                    getChildAt(hidden).visibility = View.GONE
                }
                break
            }
        }

        // A divider must not be the last visible child
        val lastVisibleChild = (childCount - 1 downTo 0)
                .firstOrNull { index -> getChildAt(index).visibility == View.VISIBLE }
        // Dividers are plain Views and tags are TextViews, so a visible last child that is not a
        // TextView is a divider.
        if (lastVisibleChild != null && getChildAt(lastVisibleChild) !is TextView) {
            getChildAt(lastVisibleChild).visibility = View.GONE
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
