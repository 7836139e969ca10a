/*
 * Shows one achievement statistic as a vertically centered column, with a value above a name, both
 * inflated from a view binding into this LinearLayout. setDataAndDesc fills both texts from an
 * NshAchievementsDisplayData and falls back when the value is absent.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.netease.gl.compfeed.databinding.ViewCompAchievementsDataBinding
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.serviceact.bean.act.nsh.NshAchievementsDisplayData
import com.netease.xcrash.Util

class CompAchievementsDataView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ViewCompAchievementsDataBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Fixed 48 dp height converted to pixels; the width wraps the content.
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, DisplayUtil.dip2px(context, 48f))
        orientation = VERTICAL
        gravity = Gravity.CENTER_VERTICAL
    }

    private fun getDisplayData(data: String?): String {
        // Blank values such as "  " are treated like null and replaced by what Util.d returns.
        if (data.isNullOrBlank()) {
            return Util.d("")
        }
        return data
    }

    /**
     * 展示数据
     */
    fun setDataAndDesc(achievementsData: NshAchievementsDisplayData?) {
        val value = achievementsData?.value
        val name = achievementsData?.name

        binding.tvValue.text = getDisplayData(value)
        // A null data object or name leaves the name empty.
        binding.tvName.text = name ?: ""
    }
}
