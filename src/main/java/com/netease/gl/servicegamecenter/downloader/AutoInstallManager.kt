/*
 * Declares what an auto-installer offers: a permission check and request, scheduling one game,
 * exposing the pending game, and releasing resources.
 */
package com.netease.gl.servicegamecenter.downloader

import com.netease.gl.serviceconfig.game.GameInfoEntity

interface AutoInstallManager {

    fun canAutoInstall(): Boolean

    fun requestPermission()

    fun scheduleAutoInstall(gameInfo: GameInfoEntity)

    val pendingGameInfo: GameInfoEntity?

    fun release()
}
