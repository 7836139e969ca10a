package com.netease.gl.serviceqrcode.qrcode.scan.recommend

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * The scroll host of the mobile-game login screen: a vertical layout whose header slides away while the recommend
 * list below it scrolls up, and comes back when the list is pulled down at its top.
 */
class ScanLoginNestedScrollLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var headerView: View? = null
    private var innerRecyclerView: RecyclerView? = null
    private var scrollEnabled = true

    init {
        orientation = VERTICAL
    }

    fun setHeaderView(header: View) {
        headerView = header
    }

    fun setInnerRecyclerView(recyclerView: RecyclerView) {
        innerRecyclerView = recyclerView
    }

    fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }

    /** How far the header can slide away: its height while it is shown, else nothing. */
    private fun headerRange(): Int {
        val header = headerView ?: return 0
        return if (header.visibility == View.GONE) 0 else header.height
    }

    /** Puts the list at the top at once; a header already gone leaves no offset. */
    fun collapseHeader() {
        scrollTo(0, headerRange())
    }

    /** Slides the header away over the animation's duration; null when it is already away. */
    fun createHeaderPinnedAnimator(): Animator? {
        val range = headerRange()
        if (range <= 0 || scrollY >= range) {
            return null
        }
        return ObjectAnimator.ofInt(this, "scrollY", scrollY, range)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val header = headerView
        if (header != null && header.visibility != View.GONE && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            // The children also get the header's room, so the list fills the screen once the header has slid away.
            val height = MeasureSpec.getSize(heightMeasureSpec)
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + header.measuredHeight, MeasureSpec.EXACTLY))
            setMeasuredDimension(measuredWidth, height)
        }
    }

    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {
        return scrollEnabled && (nestedScrollAxes and View.SCROLL_AXIS_VERTICAL) != 0
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        // Up: the header slides away before the list scrolls. Down: it comes back once the list is at its top.
        val list = innerRecyclerView ?: target
        val hide = dy > 0 && scrollY < headerRange()
        val show = dy < 0 && scrollY > 0 && !list.canScrollVertically(-1)
        if (hide || show) {
            val y = (scrollY + dy).coerceIn(0, headerRange())
            consumed[1] = y - scrollY
            scrollTo(0, y)
        }
    }
}
