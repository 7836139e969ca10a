package com.netease.gl.servicegamecenter.helper

import android.content.Context
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.bean.SandboxLogInfo

interface IGameSandboxManager {

    fun init()

    fun isSwitchOpen(gameInfo: GameInfoEntity?): Boolean

    fun isInstalled(gameInfo: GameInfoEntity?): Boolean

    fun isSandboxEnable(gameInfo: GameInfoEntity?): Boolean

    /**
     * 检查并显示 沙盒 弹窗
     * @param context
     * @param gameInfo
     * @return 是否显示
     */
    fun checkAndShowSandboxLaunchDialog(context: Context?, gameInfo: GameInfoEntity?, source:String? = null): Boolean

    /**
     * 启用 沙箱
     * @param gameInfo
     */
    fun enableSandbox(gameInfo: GameInfoEntity?)

    /**
     * 关闭 沙箱
     * @param gameInfo
     */
    fun disableSandbox(gameInfo: GameInfoEntity?)

    fun getSandboxAppSource(packageName: String?): String?

    fun getSandboxLogInfo(gameInfo: GameInfoEntity?): SandboxLogInfo?

    /**
     * Called after an install into the sandbox has ended, whatever its outcome.
     */
    fun onGameInstalled(context: Context?, gameInfo: GameInfoEntity?)
}
