/*
 * Wraps a contest schedule entry with its selection state for list rows, and its companion turns a
 * tap on an unselected row into a schedule refresh event.
 */
package com.netease.gl.compfeed.match.model

import com.netease.gl.compfeed.match.event.MatchScheduleRefreshEvent
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.Utils
import com.netease.gl.servicefeed.feed.bean.match.ContestScheduleInfo

class ScheduleItemInfoWrapper(
    val info: ContestScheduleInfo?,
    val isSelected: Boolean
) {

    companion object {
        /**
         * Returns true only when an event is posted. That needs a click that is not a fast repeat,
         * row data that is this wrapper and not yet selected, and non-null info. Otherwise it
         * returns false.
         */
        fun refreshSchedule(data: BaseViewHolderData?, scrollToIndex: Boolean = false): Boolean {
            val scheduleItemInfoWrapper = data?.getData() as? ScheduleItemInfoWrapper
            if (!Utils.isFastClick()) {
                if (scheduleItemInfoWrapper != null && !scheduleItemInfoWrapper.isSelected) {
                    scheduleItemInfoWrapper.info?.let {
                        EventbusUtil.post(MatchScheduleRefreshEvent(it, scrollToIndex))
                        return true
                    }
                }
            }
            return false
        }
    }
}
