/*
 * For each task alert item, it runs the item's prize list through ListUtils.foreach with a
 * PrizeNameAppender bound to the same builder, gathering prize names from successive alerts into
 * one StringBuilder.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.task

import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.serviceim.business.system.model.TaskAlertItem

class TaskAlertPrizeCollector<T>(private val rewardNameBuilder: StringBuilder) : ListUtils.Callback<TaskAlertItem> {
    override fun hit(item: TaskAlertItem) {
        ListUtils.foreach(item.prizeList, PrizeNameAppender<T>(rewardNameBuilder))
    }
}
