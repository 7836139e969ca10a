package com.netease.gl.compfeed.game.recommend.adapter

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.serviceconfig.game.GameInfoEntity

/**
 * 通过AppKey查询信息条目
 */
private fun queryGameInfoByAppKey(appKey: String): GameInfoEntity? {
    return if (appKey?.isEmpty() == true) null else try {
        Sdks.serviceGameCenterSdk.gameCenterCache().getByAppkey(appKey)
    } catch (e: Exception) {
        null
    }
}
