/*
 * Renders TimeFilterInfo entries where type 0 rows are selectable dates and type 1 rows are month
 * headers, and keeps one selected row. A tap on either kind reports a date entry and its position
 * to timeFilterClickListener, then moves the selection through onSelectedFilter. A header tap is
 * redirected to the first date row after it. Binding reads selectedPosition to choose highlighted
 * or plain styling.
 */
package com.netease.gl.compfeed.game.view.timefilter

import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.parseToColor
import com.netease.xcrash.Util
import com.netease.gl.glbase.ui.util.DisplayUtil
import tracking.ViewClickTracker

class TimeFilterAdapter(dataList: List<TimeFilterInfo>) :
    BaseAdapter<TimeFilterInfo>(dataList) {

    var timeFilterClickListener: TimeFilterClickListener? = null
    /**
     * Adapter position of the highlighted date row; -1 means nothing is selected.
     */
    private var selectedPosition = -1

    init {
        delegate = object : BaseDelegate<TimeFilterInfo>() {
            // Every row shares one view type; TimeFilterVH switches its layout state by item type
            // instead.
            override fun getItemViewType(data: TimeFilterInfo, position: Int): Int {
                return 0
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                return TimeFilterVH(parent)
            }
        }
    }

    // A month header maps to the first date item that follows it
    private fun getMonthFirstDayPos(position: Int): Int {
        var pos = position
        if (dataList[pos].type == 1) {
            pos = findNextDatePosition(pos + 1)
        }
        return pos
    }

    /**
     * Scans forward for the first type 0 entry and returns -1 when none follows, e.g. for a header
     * at the end of the list.
     */
    private fun findNextDatePosition(startPosition: Int): Int {
        val size = itemCount
        for (i in startPosition until size) {
            if (dataList[i].type == 0) {
                return i
            }
        }
        return -1
    }

    /**
     * Notifies only the newly and previously selected rows so their highlight rebinds; the same
     * position again, or -1 on either side, skips that notification.
     */
    fun onSelectedFilter(position: Int) {
        val lastPosition = selectedPosition
        if (lastPosition != position) {
            selectedPosition = position
            if (position >= 0) {
                notifyItemChanged(position)
            }
            if (lastPosition >= 0) {
                notifyItemChanged(lastPosition)
            }
        }
    }

    fun resetSelected() {
        onSelectedFilter(-1)
    }

    inner class TimeFilterVH(parent: ViewGroup) :
            BaseViewHolder<TimeFilterInfo>(parent, R.layout.item_game_event_time_filter_layout) {

        private val tvWeekday by lazy { itemView.findViewById<TextView>(R.id.tv_weekday) }
        private val tvDay by lazy { itemView.findViewById<TextView>(R.id.tv_day) }
        private val ivSelectedBg by lazy { itemView.findViewById<ImageView>(R.id.iv_selected_bg) }

        override fun findViews() {
        }

        override fun onBindViewHolder(data: TimeFilterInfo, payload: List<Any?>) {
            if (data.type == 0) {
                // Today's date gets a fixed label instead of a formatted weekday.
                if (DateUtils.isToday(data.stareTime)) {
                    tvWeekday.text = Util.d("")
                } else {
                    tvWeekday.text = TimeUtil.getDateTimeString(data.stareTime, Util.d(""))
                }
                tvDay.text = TimeUtil.getDateTimeString(data.stareTime, Util.d(""))
                tvDay.visibility = View.VISIBLE

                // adapterPosition is read at click time, so the reported position stays correct
                // after rows shift.
                itemView.setOnClickListener {
                    timeFilterClickListener?.onTimeFilterClick(data, adapterPosition)
                    onSelectedFilter(adapterPosition)
                    ViewClickTracker.trackClick(it)
                }

                // Padding is reset to zero because header rows give this same ImageView padding,
                // and a recycled holder can move between the two types.
                if (adapterPosition == selectedPosition) {
                    ivSelectedBg.setImageResource(R.drawable.icon_time_filter_selected)
                    ivSelectedBg.setPadding(0, 0, 0, 0)
                    tvWeekday.setTextColor(Util.d("").parseToColor())
                    tvDay.setTextColor(Util.d("").parseToColor())
                } else {
                    // Clearing the image removes a header icon or an old highlight left on a
                    // recycled holder.
                    ivSelectedBg.setImageDrawable(null)
                    tvWeekday.setTextColor(Util.d("").parseToColor())
                    tvDay.setTextColor(Util.d("").parseToColor())
                }
            } else {
                // Month headers hide the day text and show the next icon with dp padding.
                tvWeekday.text = TimeUtil.getDateTimeString(data.stareTime, Util.d(""))
                tvWeekday.setTextColor(Util.d("").parseToColor())
                tvDay.visibility = View.GONE
                ivSelectedBg.setImageResource(R.drawable.icon_time_filter_next)
                ivSelectedBg.setPadding(5.dp, 4.dp, 5.dp, 4.dp)
                itemView.setOnClickListener {
                    val position = getMonthFirstDayPos(adapterPosition)
                    timeFilterClickListener?.onTimeFilterClick(dataList[position], position)
                    onSelectedFilter(position)
                    ViewClickTracker.trackClick(it)
                }
            }
        }
    }
}

/**
 * Converts dp to pixels with the global context, e.g. 5.dp for the header icon padding.
 */
val Int.dp: Int
    get() {
        val context = ContextProvider.globalContext
        return DisplayUtil.dpToPx(context, this)
    }
