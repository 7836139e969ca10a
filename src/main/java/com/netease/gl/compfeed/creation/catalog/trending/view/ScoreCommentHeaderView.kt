/*
 * Shows up to three filter tabs above a score comment list and fills them from
 * ScoreCommentHeaderData. When a tab other than the current filter is clicked, it posts a
 * ScoreCommentFilterEvent. setFilterData links each TextView to a filter type through its tag,
 * which the click listener reads back, and setFilterType updates the selection from outside. The
 * tracked filterType drives both the tabs' selected states and the title text.
 */
package com.netease.gl.compfeed.creation.catalog.trending.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.netease.gl.compfeed.creation.catalog.trending.event.ScoreCommentFilterEvent
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreCommentFilterType
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreCommentHeaderData
import com.netease.gl.compfeed.databinding.LayoutScoreCommentHeaderBinding
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.Utils
import com.netease.xcrash.Util

class ScoreCommentHeaderView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defAttr: Int = 0
) : RelativeLayout(context, attributeSet, defAttr) {

    private val binding =
        LayoutScoreCommentHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Key sent with each filter event; when it is null, the Context hash code is used instead.
     */
    private var pageHashCode: Int? = null

    private var filterType: ScoreCommentFilterType = ScoreCommentFilterType.RECOMMEND

    // 为true时点击筛选项会直接修改选中状态和标题
    var clickChanged: Boolean = false

    /**
     * There are only three slots, so types past the third in filterTypeList are never shown.
     */
    private val filterViewList: List<TextView> = listOf(binding.tvFilter1, binding.tvFilter2, binding.tvFilter3)

    init {
        initViews()
    }

    private fun initViews() {
        filterViewList.forEach {
            it.setOnClickListener { v ->
                val tag = v?.tag
                // Tags are set only by setFilterData, so clicks before any data is bound do
                // nothing.
                if (tag is ScoreCommentFilterType) {
                    clickFilterType(v, tag)
                }
            }
        }
    }

    private fun clickFilterType(v: View, clickFilterType: ScoreCommentFilterType) {
        // When clickChanged is false, filterType stays unchanged here, so the owner must call
        // setFilterType, or repeated clicks on another tab keep posting events.
        if (Utils.isFastClick() || filterType == clickFilterType) {
            return
        }
        // 如果需要更改触发事件的类的状态
        if (clickChanged) {
            v.isSelected = true
            filterType = clickFilterType
            filterViewList.filter { it != v }.forEach {
                it.isSelected = false
            }
            updateFilterTitle()
        }
        EventbusUtil.post(
            ScoreCommentFilterEvent(
                pageHashCode ?: context.hashCode(),
                clickFilterType
            )
        )
    }

    private fun updateFilterTitle() {
        // RECOMMEND shows its own title followed by the Util.d text; every other type shows only
        // the Util.d text.
        if (filterType == ScoreCommentFilterType.RECOMMEND) {
            binding.tvTitle.text =
                "${filterType.title}${Util.d("")}"
        } else {
            binding.tvTitle.text =
                "${Util.d("")}"
        }
    }

    fun setFilterData(outerHashCode: Int?, headerData: ScoreCommentHeaderData?) {
        if (headerData == null) {
            return
        }

        pageHashCode = outerHashCode

        // An empty list hides the whole filter bar but keeps the earlier filterType and tags.
        if (headerData.filterTypeList.isEmpty()) {
            binding.llFilter.visibility = GONE
            return
        }

        binding.llFilter.visibility = VISIBLE
        filterType = headerData.selectFilterType
        filterViewList.forEachIndexed { index, textView ->
            val curFilterType = headerData.filterTypeList.getOrNull(index)
            if (curFilterType != null) {
                textView.tag = curFilterType
                textView.text = curFilterType.title
                textView.isSelected = curFilterType == filterType
                textView.visibility = VISIBLE
            } else {
                textView.visibility = GONE
            }
        }
        updateFilterTitle()
    }

    fun setFilterType(filterType: ScoreCommentFilterType) {
        // Returning early skips refreshing the selection and title when the type is unchanged.
        if (this.filterType == filterType) return
        this.filterType = filterType
        filterViewList.forEach { view ->
            view.isSelected = (view.tag as? ScoreCommentFilterType) == filterType
        }
        updateFilterTitle()
    }
}
