package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import com.netease.gl.serviceact.bean.act.nsh.NshAchievementGetModuleEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity

/**
 * 电子勋章上下文
 */
data class NshAchievementsWrapper(

        val module: NshAchievementGetModuleEntity?,
        val gameInfo: GameInfoEntity?
)
