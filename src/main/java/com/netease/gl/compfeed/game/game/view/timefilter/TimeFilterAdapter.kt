/*
 * Shows time filter entries as day rows (type 0) or month header rows (type 1), keeps one selected
 * position and reports clicks to timeFilterClickListener. A day click reports and selects that
 * day. A header click looks ahead for the first day after it and reports and selects that day
 * instead. onSelectedFilter rebinds only the old and new selected rows, and each bind reads
 * selectedPosition to choose the highlighted or plain look.
 */
package com.netease.gl.compfeed.game.game.view.timefilter

import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.netease.gl.compfeed.game.R
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.service.base.parseToColor
import com.netease.xcrash.Util

class TimeFilterAdapter(dataList: List<TimeFilterInfo>) : BaseAdapter<TimeFilterInfo>(dataList) {
    /**
     * A value of -1 means nothing is selected, and resetSelected restores it.
     */
    private var selectedPosition = -1//当前选中的筛选项

    var timeFilterClickListener: TimeFilterClickListener? = null

    init {
        delegate = object : BaseDelegate<TimeFilterInfo>() {
            override fun getItemViewType(data: TimeFilterInfo, position: Int) = 0

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> =
                TimeFilterVH(parent)
        }
    }

    /**
     * year-month -> month first day position
     */
    private fun getMonthFirstDayPos(position: Int): Int {
        //这块 当position位置的item属于type为1的item, 即年、月的格式item, 则找出下一个position，找到下一个 type为0的天的item
        //否则 直接返回偏移的position
        return if (dataList[position].type == 1) findNextDatePosition(position + 1) else position
    }

    /**
     * 找到type为0的position 即类型为具体天的item位置
     */
    private fun findNextDatePosition(startPosition: Int): Int {
        (startPosition until itemCount).forEach { position ->
            if (dataList[position].type == 0) {
                // The first day row at or after startPosition wins; with types [0, 1, 0], a click
                // on the header at 1 scans from 2 and returns 2.
                return position
            }
        }
        // This is returned when no day row follows, for example when a month header is last in the
        // list.
        return -1
    }

    fun onSelectedFilter(position: Int) {
        // Repeating the same position does nothing; otherwise both rows are rebound so the
        // highlight moves, and negative positions are skipped so -1 only clears.
        if (selectedPosition != position) {
            val preSelected = selectedPosition
            selectedPosition = position
            if (position >= 0) notifyItemChanged(position)
            if (preSelected >= 0) notifyItemChanged(preSelected)
        }
    }

    fun resetSelected() {
        onSelectedFilter(-1)
    }

    inner class TimeFilterVH(parent: ViewGroup) : BaseViewHolder<TimeFilterInfo>(parent, R.layout.item_game_event_time_filter_layout) {
        private val tvWeekday: TextView by lazy { itemView.findViewById(R.id.tv_weekday) }
        private val tvDay: TextView by lazy { itemView.findViewById(R.id.tv_day) }
        private val ivSelectedBg: ImageView by lazy { itemView.findViewById(R.id.iv_selected_bg) }

        override fun onBindViewHolder(data: TimeFilterInfo, payloads: List<Any>?) {
            val normalColor = Util.d("")
            // Type 0 is a day row; any other type is drawn as a month header.
            if (data.type == 0) {
                // Today's row gets a fixed label instead of its formatted weekday.
                if (DateUtils.isToday(data.stareTime)) {
                    tvWeekday.text = Util.d("")
                } else {
                    tvWeekday.text = TimeUtil.getDateTimeString(data.stareTime, Util.d(""))
                }
                tvDay.text = TimeUtil.getDateTimeString(data.stareTime, Util.d(""))
                tvDay.visibility = View.VISIBLE

                //天的筛选项被点击了
                itemView.setOnClickListener {
                    // The listener is told before the selection moves, using the current
                    // adapterPosition rather than the position at bind time.
                    timeFilterClickListener?.onTimeFilterClick(data, this@TimeFilterVH.adapterPosition)
                    onSelectedFilter(this@TimeFilterVH.adapterPosition)
                }
                if (adapterPosition == selectedPosition) {
                    // Padding is zeroed because a recycled header row may have left dp padding on
                    // this image.
                    ivSelectedBg.setImageResource(R.drawable.icon_time_filter_selected)
                    //如果选中了，显示选中效果 背景
                    ivSelectedBg.setPadding(0, 0, 0, 0)
                    val selectedColor = Util.d("")
                    tvWeekday.setTextColor(selectedColor.parseToColor())
                    tvDay.setTextColor(selectedColor.parseToColor())
                } else {
                    //清除选中背景
                    ivSelectedBg.setImageDrawable(null)
                    tvWeekday.setTextColor(normalColor.parseToColor())
                    tvDay.setTextColor(normalColor.parseToColor())
                }
            } else {
                //月份的筛选项
                tvWeekday.text = TimeUtil.getDateTimeString(data.stareTime, Util.d(""))
                tvWeekday.setTextColor(normalColor.parseToColor())
                tvDay.visibility = View.GONE

                ivSelectedBg.setImageResource(R.drawable.icon_time_filter_next)
                // Header rows show the next-arrow drawable, with padding converted to pixels by
                // the dp extension.
                ivSelectedBg.setPadding(5.dp, 4.dp, 5.dp, 4.dp)

                itemView.setOnClickListener {
                    //年月的筛选项被点击了
                    // 所以 这里做的事情是找到 这块“月”的具体某天的筛选
                    // 找到这一组月份中的第一项天 等同于其他筛选点击事件之后传递出的时间item,  然后执行具体的过程
                    val monthDayPos = getMonthFirstDayPos(this@TimeFilterVH.adapterPosition)
                    // The header itself is never selected; the day found stands in for it, so the
                    // listener receives the same kind of data as a direct day click.
                    timeFilterClickListener?.onTimeFilterClick(dataList[monthDayPos], monthDayPos)
                    onSelectedFilter(monthDayPos)
                }
            }
        }

        override fun findViews() {}
    }
}
