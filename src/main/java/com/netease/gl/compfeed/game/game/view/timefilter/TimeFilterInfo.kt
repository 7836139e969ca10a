/*
 * Plain mutable holder for one time filter option; type starts at 0, which equals TYPE_DATE, and
 * the event list may stay null.
 */
package com.netease.gl.compfeed.game.game.view.timefilter

import com.netease.gl.servicefeed.feed.model.GameEventEntity

class TimeFilterInfo {
    companion object {
        const val TYPE_DATE = 0
        const val TYPE_MONTH = 1
    }

    /**
     * 起始时间
     */
    var stareTime: Long = 0

    /**
     * 时间单位类型
     */
    var type: Int = 0

    /**
     * 筛选项目
     */
    var gameEventList: List<GameEventEntity>? = null

}
