package com.netease.gl.service.base.ui.widget.indicator

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.netease.gl.service.base.ui.widget.viewpager.BannerPageAdapter

/**
 * A row of dots, one a page of the pager it is attached to, the current page's dot full. A looping
 * banner's two extra pages are not counted.
 */
class DotsIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var pager: ViewPager? = null
    private val dotSize = (6 * resources.displayMetrics.density).toInt()

    private val listener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            select(realPosition(position))
        }
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun attachTo(viewPager: ViewPager) {
        pager?.removeOnPageChangeListener(listener)
        pager = viewPager
        viewPager.addOnPageChangeListener(listener)
        removeAllViews()
        val count = realCount()
        for (i in 0 until count) {
            val dot = View(context)
            val params = LayoutParams(dotSize, dotSize)
            params.marginStart = if (i == 0) 0 else dotSize
            addView(dot, params)
        }
        visibility = if (count > 1) View.VISIBLE else View.GONE
        select(realPosition(viewPager.currentItem))
    }

    private fun realCount(): Int {
        val adapter = pager?.adapter ?: return 0
        return if (adapter is BannerPageAdapter<*>) adapter.realCount else adapter.count
    }

    private fun realPosition(position: Int): Int {
        val count = realCount()
        if (count <= 1) return 0
        return if (pager?.adapter is BannerPageAdapter<*>) (position - 1 + count) % count else position
    }

    private fun select(index: Int) {
        for (i in 0 until childCount) {
            val shape = GradientDrawable()
            shape.shape = GradientDrawable.OVAL
            shape.setColor(if (i == index) Color.WHITE else 0x66FFFFFF)
            getChildAt(i).background = shape
        }
    }
}
