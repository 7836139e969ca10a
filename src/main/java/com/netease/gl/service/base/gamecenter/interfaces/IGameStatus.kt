/*
 * Decides which bottom buttons a game shows; each check takes nullable inputs, and
 * DefaultGameStatus answers false for null and asks the SDK otherwise.
 */
package com.netease.gl.service.base.gamecenter.interfaces

import android.content.Context
import com.netease.gl.serviceconfig.game.GameInfoEntity

interface IGameStatus {
    /**
     * 判断启动按钮是否显示
     */
    fun showLaunch(context: Context?, gameInfo: GameInfoEntity?): Boolean


    /**
     * 判断安装按钮是否显示
     */
    fun showInstall(gameInfo: GameInfoEntity?): Boolean

    /**
     * 判断是否是支持沙盒模式
     */
    fun supportSandboxOpen(gameInfo: GameInfoEntity?): Boolean

}
