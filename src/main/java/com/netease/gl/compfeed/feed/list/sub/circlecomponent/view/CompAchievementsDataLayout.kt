/*
 * Lays out achievement data as a horizontal row. setData rebuilds all children from the list,
 * giving each item a CompAchievementsDataView with equal weight and 48dp height, with a 4x34dp
 * divider image between neighbours. onMeasure then caps each child's width at 53dp, so wide rows
 * do not stretch cells past that width.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.serviceact.bean.act.nsh.NshAchievementsDisplayData

class CompAchievementsDataLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Converts dp to pixels with this view's context; the fields below call it during
     * construction.
     */
    private fun dp2px(dp: Int): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(dp), this, changeQuickRedirect, false, 46692, arrayOf<Class<*>>(Int::class.java), Int::class.java)
        return if (result.isSupported) {
            result.result as Int
        } else {
            DisplayUtil.dip2px(context, dp.toFloat())
        }
    }

    private val dp53Value by lazy {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, 46693, arrayOf<Class<*>>(CompAchievementsDataLayout::class.java), Int::class.java)
        if (result.isSupported) {
            return@lazy result.result as Int
        }
        dp2px(53)
    }

    private val dp48 = dp2px(48)
    /**
     * Width cap in pixels used by onMeasure, backed by the lazily computed dp53Value.
     */
    private val dp53: Int
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 46689, arrayOf<Class<*>>(), Int::class.java)
            return if (result.isSupported) {
                result.result as Int
            } else {
                dp53Value
            }
        }

    private val dp4 = dp2px(4)
    private val dp34 = dp2px(34)

    /**
     * Own copy of the last list passed to setData.
     */
    private val dataList = mutableListOf<NshAchievementsDisplayData>()
    private var maxViews = 10


    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (PatchProxy.proxy(arrayOf(widthMeasureSpec, heightMeasureSpec), this, changeQuickRedirect, false, 46691, arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        // The normal pass shares width by weight first. For example, three items in 360dp leave
        // 352dp after two 4dp dividers, about 117dp each, which the loop below cuts to 53dp.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Children wider than dp53 are measured again at exactly dp53
        for (i in 0 until childCount) {
            val child = getChildAt(i)

            if (child.measuredWidth > dp53) {
                // The height spec is the parent's own, not one made for the child, and the row's
                // own measured size is not recomputed after this.
                child.measure(MeasureSpec.makeMeasureSpec(dp53, MeasureSpec.EXACTLY), heightMeasureSpec)
            }
        }

    }

    fun setData(dataList: List<NshAchievementsDisplayData>) {
        if (PatchProxy.proxy(arrayOf<Any>(dataList), this, changeQuickRedirect, false, 46690, arrayOf<Class<*>>(MutableList::class.java), Void.TYPE).isSupported) {
            return
        }
        // Copies the items first, so later changes to the caller's list do not affect the row.
        this.dataList.clear()
        this.dataList.addAll(dataList)
        // All old cells and dividers are dropped and rebuilt on every call; an empty list leaves
        // the row with no children.
        removeAllViews()
        for ((index, item) in this.dataList.withIndex()) {
            val view = CompAchievementsDataView(context)
            view.setDataAndDesc(item)
            view.layoutParams = LayoutParams(0, dp48).apply { weight = 1f }

            addView(view)

            // No divider follows the last item, so n items give n-1 dividers.
            if (index != this.dataList.size - 1) {
                val div = ImageView(context)
                div.layoutParams = LayoutParams(dp4, dp34)
                div.scaleType = ImageView.ScaleType.CENTER_CROP
                div.setImageDrawable(
                    ContextCompat.getDrawable(div.context, R.drawable.bg_comp_achievements_data_divider)
                )
                addView(div)
            }
        }
    }

}
