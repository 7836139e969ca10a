package com.netease.gl.servicegamecenter.log

import com.netease.gl.serviceconfig.game.GameInfoEntity

import java.util.HashMap

/**
 * 游戏安装相关埋点打点统一接口
 */
interface IInstallGameLogUtils {
    /**
     * 安装开始埋点打点
     */

    fun logInstallBegin(gameInfoEntity: GameInfoEntity)


    /**
     * 安装结束埋点打点
     */
    fun logInstallEnd(gameInfoEntity: GameInfoEntity, status: String, isIncreaseUpdate: Boolean)

    /**
     * 添加通用埋点
     */
    fun getCommonLogMap(gameInfoEntity: GameInfoEntity): HashMap<String,String>

    /**
     * 发送安装创建任务埋点
     */
    fun logInstallCreateTask(gameInfoEntity: GameInfoEntity)

    /**
     * 游戏open
     */
    fun logClkGameOpen(gameInfoEntity: GameInfoEntity, option: String)
}
