/*
 * Renders a timeline section header from a pair of a timestamp and that section's events. The
 * event count goes into one TextView, and the timestamp decides the date layout. For today or
 * yesterday, the major line shows a fixed label and the formatted date moves to the minor line.
 * For any other date, the formatted date fills the major line and the minor line is hidden.
 */
package com.netease.gl.compfeed.game.feed.list.adapter.holder.special

import android.annotation.SuppressLint
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.netease.gl.compfeed.game.R
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.servicefeed.feed.model.GameEventEntity
import com.netease.xcrash.Util

class GameEventTimeLineTitleVH : BaseViewHolder<Pair<Long, List<GameEventEntity>>> {

    private val tvDateMajor by lazy {
        itemView.findViewById<TextView>(R.id.tv_date_major)
    }
    private val tvDateMinor by lazy {
        itemView.findViewById<TextView>(R.id.tv_date_minor)
    }
    private val tvGameCount by lazy {
        itemView.findViewById<TextView>(R.id.tv_game_count)
    }

    constructor(parent: ViewGroup) : super(parent, R.layout.item_game_event_time_line_title_layout) {
    }

    override fun findViews() {
    }

    @SuppressLint("")
    override fun onBindViewHolder(data: Pair<Long, List<GameEventEntity>>, payloads: List<Any>?) {
        // The count comes from data.second.size, so a section with three events shows 3 followed
        // by the suffix from Util.d.
        tvGameCount.text = "${data.second.size}${Util.d("")}"

        // The date is formatted once here and reused by every branch below.
        val d = TimeUtil.getDateTimeString(data.first, Util.d(""))
        if (DateUtils.isToday(data.first)) {
            tvDateMajor.text = Util.d("")
            tvDateMinor.text = d
            // The minor line is set back to VISIBLE because a recycled holder may have hidden it
            // in the older-date branch.
            tvDateMinor.visibility = View.VISIBLE
        } else if (TimeUtil.isYesterday(data.first)) {
            tvDateMajor.text = Util.d("")
            tvDateMinor.text = d
            tvDateMinor.visibility = View.VISIBLE
        } else {
            // Older dates show the full date in the major line only
            tvDateMajor.text = d
            tvDateMinor.visibility = View.GONE
        }
    }
}
