/*
 * Implements IGameStatus by delegating each check to the game center SDK via Sdks; a null game or
 * context yields false.
 */
package com.netease.gl.service.base.gamecenter.interfaces

import android.content.Context
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceconfig.game.GameInfoEntity

/**
 * 默认的游戏状态判断，交由游戏中心 SDK 处理
 */
internal object DefaultGameStatus : IGameStatus {

    override fun showInstall(gameInfo: GameInfoEntity?): Boolean {
        gameInfo ?: return false
        return Sdks.serviceGameCenterSdk.gameDownloader().checkApkDownloaded(gameInfo)
    }

    override fun showLaunch(context: Context?, gameInfo: GameInfoEntity?): Boolean {
        // Null input returns before any SDK call.
        if (context == null || gameInfo == null) return false
        return Sdks.serviceGameCenterSdk.gameCenterHelper().shouldLaunch(context, gameInfo)
    }

    override fun supportSandboxOpen(gameInfo: GameInfoEntity?): Boolean {
        gameInfo ?: return false
        // Sandbox support needs both the game's sandbox switch on and the game installed in the
        // sandbox.
        return Sdks.serviceGameCenterSdk.gameSandboxManager().isSwitchOpen(gameInfo)
                && Sdks.serviceGameCenterSdk.gameSandboxManager().isInstalled(gameInfo)
    }
}
