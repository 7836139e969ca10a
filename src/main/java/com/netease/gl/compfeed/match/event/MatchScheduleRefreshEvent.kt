/*
 * Event carrying a selected contest schedule and a scroll flag.
 */
package com.netease.gl.compfeed.match.event

import com.netease.gl.servicefeed.feed.bean.match.ContestScheduleInfo

class MatchScheduleRefreshEvent(val scheduleInfo: ContestScheduleInfo?, val scrollToIndex: Boolean = false)
