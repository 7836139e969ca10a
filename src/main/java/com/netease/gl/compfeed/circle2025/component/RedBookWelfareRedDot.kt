package com.netease.gl.compfeed.circle2025.component

import android.view.View
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.WelfareLogic
import com.netease.gl.glbase.util.TimeUtil

/**
 * 福利卡片红点：卡片当天被点击过（WelfareLogic.clearCardRedDot 记下点击时间）即不再显示。
 */
object RedBookWelfareRedDot {

    fun setDotVisible(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    suspend fun fetchDotShown(logic: WelfareLogic, itemId: String?): Boolean {
        val lastClickTime = logic.getLastClickActTime(itemId)
        return !TimeUtil.isSameDay(lastClickTime, System.currentTimeMillis())
    }

    fun computeDotVisible(resolveEligible: Boolean, personalDotShown: Boolean): Boolean =
        resolveEligible && personalDotShown
}
