/*
 * Picks a countdown state for the given time, then either hides the view or refreshes the title
 * and subtitle for that state. The state is stored in mCurrentState before the when runs, so later
 * calls can read it.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.view

import android.view.View
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CountdownHelper
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.CountdownEntity
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.CircleHeaderCountdownView.CountdownState

fun CircleHeaderCountdownView.refreshCountdown(entity: CountdownEntity?, time: Long) {
    if (entity == null) {
        // A null entity hides the view and leaves mCurrentState unchanged.
        visibility = View.GONE
        return
    }

    mCurrentState = getState(time, entity)

    // 按状态显示内容
    when (mCurrentState) {
        // 未开始，不显示
        CountdownState.STATE_NOT_STARTED -> {
            visibility = View.GONE
        }
        CountdownState.STATE_TODAY -> {
            // Text and URL are read from mCurrentEntity; a null text becomes an empty string.
            val text = mCurrentEntity?.todayText.orEmpty()
            val url = mCurrentEntity?.todayUrl
            updateTitle(text, url)
            updateSubTitle()
        }
        CountdownState.STATE_COMMON -> { // 普通展示
            val text = mCurrentEntity?.commonText.orEmpty()
            val url = mCurrentEntity?.commonUrl
            updateTitle(text, url)
            updateSubTitle()
        }
        CountdownState.STATE_BEFORE -> {
            // Only this state passes a day count; a missing end time falls back to 0L as the
            // target.
            val days = CountdownHelper.getDays(time, mCurrentEntity?.getEndTimeStamp() ?: 0L)
            val text = mCurrentEntity?.beforeText.orEmpty()
            val url = mCurrentEntity?.beforeUrl
            updateTitle(text, url, days)
            updateSubTitle()
        }
        CountdownState.STATE_EXPIRED -> {
            visibility = View.GONE
        }
    }
}
