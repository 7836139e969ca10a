/*
 * Shows a list of contest schedule names with one of them marked as selected. setData wraps each
 * ContestScheduleInfo with a selected flag and rebinds the whole list. The delegate creates a
 * ScheduleNameHolder for those rows, and that holder styles the name's text colour and rounded
 * background from the flag.
 */
package com.netease.gl.compfeed.match.adapter

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemMatchScheduleNameBinding
import com.netease.gl.compfeed.match.model.ScheduleItemInfoWrapper
import com.netease.gl.compfeed.widget.recyclerview.AnyHolder
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.parseToColor
import com.netease.gl.servicefeed.feed.bean.match.ContestScheduleInfo
import com.netease.xcrash.Util

class ScheduleNameAdapter : AdvancedAdapter() {
    companion object {
        /**
         * This is the only view type setData produces; any other type gets an empty AnyHolder.
         */
        private const val TYPE_SCHEDULE = 1
    }

    init {
        delegate = object : AdvancedDelegate() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                return when (viewType) {
                    TYPE_SCHEDULE -> ScheduleNameHolder(parent)
                    else -> AnyHolder(View(parent.context))
                }
            }
        }
    }

    /**
     * 更新数据
     */
    fun setData(dataList: List<ContestScheduleInfo>, scheduleId: String?) {
        // An item is selected when its id equals scheduleId. A null scheduleId selects only items
        // with a null id, and duplicate ids are all selected.
        this.dataList = dataList.map { BaseViewHolderData(TYPE_SCHEDULE, ScheduleItemInfoWrapper(it, it.id == scheduleId)) }
        // Every row is rebound because the whole dataList is replaced.
        notifyDataSetChanged()
    }

    /**
     * 赛程
     */
    class ScheduleNameHolder(parent: ViewGroup) : BaseViewHolder<ScheduleItemInfoWrapper>(
        parent, R.layout.item_match_schedule_name
    ) {
        /**
         * Views are reached through itemBinding, which is bound lazily on first use.
         */
        override fun findViews() {}

        private val itemBinding: ItemMatchScheduleNameBinding by lazy {
            ItemMatchScheduleNameBinding.bind(itemView)
        }

        /**
         * Unselected text colour, resolved once per holder and reused across binds.
         */
        private val colorCC283248: Int by lazy { Util.d("").parseToColor() }

        private val color17171B: Int by lazy { ContextCompat.getColor(context, R.color.color_17171B) }

        override fun onBindViewHolder(wrapper: ScheduleItemInfoWrapper?, payloads: MutableList<Any>?) {
            val info = wrapper?.info
            val isSelected = wrapper?.isSelected == true
            // A null wrapper or null info hides the row so it shows no stale content. Otherwise
            // the row is shown and a null name becomes empty text.
            itemView.isVisible = if (info == null) false else {
                itemBinding.tvName.apply {
                    // The label this@apply is needed because the local isSelected shadows the
                    // TextView property.
                    this@apply.isSelected = isSelected
                    text = info.name ?: ""
                    background = buildBackground(isSelected)
                    setTextColor(
                        when (isSelected) {
                            true -> color17171B
                            else -> colorCC283248
                        }
                    )
                }
                true
            }
        }

        /**
         * Builds a new drawable on each bind: a color_F8F8FA fill with 4dp corners.
         */
        private fun buildBackground(isSelected: Boolean = false): Drawable {
            val bgColor = ContextCompat.getColor(context, R.color.color_F8F8FA)
            // A null stroke colour skips setStroke, so only selected items get the 1dp border.
            val strokeColor = if (isSelected) Util.d("").parseToColor() else null
            return GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = DisplayUtil.dip2pxFloat(context, 4f)
                setColor(bgColor)
                strokeColor?.also { setStroke(DisplayUtil.dip2px(context, 1f), it) }
            }
        }
    }
}
