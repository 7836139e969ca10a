/*
 * Helpers for the personal page. It holds bubble-tip keys paired with priorities, picks a square
 * id from the recorded opened games, and checks the running build name against a config's version
 * list.
 */
package com.netease.gl.self.utils

import android.text.TextUtils
import com.netease.gl.app.Sdks
import com.netease.gl.glbase.build.YXFBuildInfo
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

/**
 * @Description : C端我的页面的帮助类。
 */
object SelfPageHelper {
    /**
     * The Int in each pair is a priority. getEntranceItemBubbleTipPriorityMin returns one more
     * than the draft-box value, which gives 4.
     */
    val BUBBLE_TIP_WRITING_GUIDE: Pair<String, Int> = StringDecrept.de("") to 1
    val BUBBLE_TIP_CREATOR_ACTIVITY: Pair<String, Int> = StringDecrept.de("") to 2

    /**
     * 草稿箱内容迁移
     */
    val BUBBLE_TIP_DRAFT_BOX_MOVE: Pair<String, Int> = StringDecrept.de("") to 3

    @JvmStatic
    fun getSquareId(): String {
        // Games from the writing-guide record take precedence. The game-open record is used only
        // when that list is null or empty. If both lists are null or empty, the result is an empty
        // string.
        val oepnedGames = Sdks.serviceGameCenterSdk.writingGuideRecordHelper().getOpenedGame(ContextProvider.getGlobalContext())
        return when {
            !oepnedGames.isNullOrEmpty() -> {
                oepnedGames[0].id
            }
            else -> Sdks.serviceGameCenterSdk.gameOpenRecordHelper().getOpenedGame(ContextProvider.getGlobalContext()).let {
                if (!it.isNullOrEmpty()) it[0].id else ""
            }
        }
    }

    /**
     * 当前包是否在适用配置之内
     */
    @JvmStatic
    fun isContainVersion(config: AppConfigEntity?): Boolean {
        if (config == null || TextUtils.isEmpty(config.version)) {
            return false
        }
        // The version string is split with a regex, and each entry must equal the build name
        // exactly. The first match returns true, and no match returns false.
        val versions = config.version.split(Util.d("").toRegex()).toTypedArray()
        val currentVersion = YXFBuildInfo.getBuildName()
        for (version in versions) {
            if (version == currentVersion) {
                return true
            }
        }
        return false
    }

    /**
     * 获取泡泡引导Tip的最小显示优先级
     */
    fun getEntranceItemBubbleTipPriorityMin() = BUBBLE_TIP_DRAFT_BOX_MOVE.second + 1
}
