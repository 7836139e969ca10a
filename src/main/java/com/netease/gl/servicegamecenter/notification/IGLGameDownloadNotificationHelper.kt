package com.netease.gl.servicegamecenter.notification

import android.content.Context
import com.netease.gl.serviceconfig.game.GameInfoEntity

/**
 * The notification of a game's download: shown when the download starts, updated with its
 * progress, and turned into an "open" notice when the game is installed.
 */
interface IGLGameDownloadNotificationHelper {
    fun setNotification(context: Context, gameInfoEntity: GameInfoEntity, notificationId: Int)

    fun showNotifyOpen(gameInfoEntity: GameInfoEntity, notificationId: Int)

    fun updateGameInfo(gameInfoEntity: GameInfoEntity, notificationId: Int)
}
