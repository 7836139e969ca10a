/*
 * Limits chat-bot triggers to one per action type, user and day by keeping the last trigger time
 * in the IMConfig cache. updateTriggerTime writes the time, and allowTrigger compares it with the
 * current time.
 */
package com.netease.gl.repo

import com.netease.componentview.utils.TimeUtils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.serviceim.business.botp2p.helper.ActionType
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.xcrash.Util

object BotP2PRepoRequestFilter {
    const val CHAT_BOT_GREETING_KEY = "CHAT_BOT_GREETING_KEY"

    //判断被@的内容是否可以触发，每天只能触发给定类型某次
    fun allowTrigger(uid: String, actionType: ActionType): Boolean {
        // DIALOG actions are never limited.
        if (actionType == ActionType.DIALOG) {
            return true
        }
        val imConfig = Sdks.serviceCacheSdk.IMConfig

        // A missing entry reads as 0, which is never the same day as now, so the first trigger is
        // allowed. For example, a time stored at 09:00 blocks a call at 18:00 the same day and
        // allows one the next day.
        val lastTime = imConfig.getLongBlock(Util.d("") + uid + "_" + actionType.text, 0L) ?: 0L
        val curTime = System.currentTimeMillis()

        LogUtil.d(Util.d(""), Util.d("") + actionType.text + Util.d("") + curTime + Util.d("") + lastTime)
        return !TimeUtils.isSameDay(curTime, lastTime)
    }

    //更新@触发时间为当前时间
    fun updateTriggerTime(uid:String,actionType: String){
        val curTime = System.currentTimeMillis()
        // This key must be built exactly as in allowTrigger, or the stored time will never be
        // found.
        Sdks.serviceCacheSdk.IMConfig.put(
            Util.d("") + uid + "_" + actionType,
            curTime
        )
        LogUtil.d(Util.d(""), Util.d("") + actionType + Util.d("") + curTime)
    }


}
