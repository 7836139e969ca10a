/*
 * Renders a timeline header from a pair of a timestamp and that group's event list. The list size
 * fills the count text, and the timestamp chooses how the two date lines read. Today and yesterday
 * each get a fixed major label with the formatted date shown below it. Any other day puts the
 * formatted date in the major line and hides the minor one. The three TextViews are found lazily
 * from itemView, so findViews has nothing to do.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.special

import android.annotation.SuppressLint
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.servicefeed.feed.model.GameEventEntity
import com.netease.xcrash.Util

class GameEventTimeLineTitleVH(parent: ViewGroup)
    : BaseViewHolder<Pair<Long, List<GameEventEntity>>>(parent, R.layout.item_game_event_time_line_title_layout) {

    override fun findViews() {

    }

    private val tvDateMajorDelegate = lazy {
        itemView.findViewById<TextView>(R.id.tv_date_major)
    }

    private val tvDateMinorDelegate = lazy {
        itemView.findViewById<TextView>(R.id.tv_date_minor)
    }

    private val tvGameCountDelegate = lazy {
        itemView.findViewById<TextView>(R.id.tv_game_count)
    }

    private val tvDateMajor by tvDateMajorDelegate
    private val tvDateMinor by tvDateMinorDelegate
    private val tvGameCount by tvGameCountDelegate

    @SuppressLint("")
    override fun onBindViewHolder(data: Pair<Long, List<GameEventEntity>>, payloads: MutableList<Any>) {
        // Only the list's size is used here. For example, 3 events show 3 followed by the suffix
        // text from Util.d.
        tvGameCount.text = "${data.second.size}${Util.d("")}"
        val time = data.first
        // The timestamp is read as epoch milliseconds, as DateUtils.isToday expects, and it is
        // compared with the device's current date. The same item can therefore change label after
        // midnight.
        val isToday = DateUtils.isToday(time)
        val dateFormat = Util.d("")

        // Today is tested before yesterday, so the yesterday branch runs only for timestamps that
        // are not today.
        if (isToday) {
            tvDateMajor.text = Util.d("")
            tvDateMinor.text = TimeUtil.getDateTimeString(time, dateFormat)
            // Set back to VISIBLE because a recycled holder may have hidden this line in the else
            // branch.
            tvDateMinor.visibility = View.VISIBLE
        } else if (TimeUtil.isYesterday(time)) {
            tvDateMajor.text = Util.d("")
            tvDateMinor.text = TimeUtil.getDateTimeString(time, dateFormat)
            tvDateMinor.visibility = View.VISIBLE
        } else {
            tvDateMajor.text = TimeUtil.getDateTimeString(time, dateFormat)
            // Only the minor line is hidden. It keeps its previous text, but that text is not
            // shown.
            tvDateMinor.visibility = View.GONE
        }
    }
}
