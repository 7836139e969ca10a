/*
 * Declares what a floating download ball must support: reporting whether it is enabled or shown,
 * requesting permission, updating its state and download count, showing no-space, install-reminder
 * and install-guide views, hiding the last two, and releasing it.
 */
package com.netease.gl.servicegamecenter.downloader

import com.netease.gl.serviceconfig.game.GameInfoEntity

interface IGameDownloadHover {

    fun enable(): Boolean

    fun isShowHoverBall(): Boolean

    fun requestPermission()

    fun updateHoverBallState(state: Int, gameInfo: GameInfoEntity?)

    fun updateHoverBallDownloadNum(num: Int)

    fun showHover(gameInfo: GameInfoEntity?)

    fun showDownloadNoSpaceView(gameInfo: GameInfoEntity)

    fun showInstallReminderView(gameInfo: GameInfoEntity, imageList: List<String>)

    fun showInstallGuideView(gameInfo: GameInfoEntity?)

    fun hideInstallReminderView()

    fun hideInstallGuideView()

    fun getCurrentShowGameInfo(): GameInfoEntity?

    fun getCurrentShowState() : Int

    fun release()

}
