/*
 * Declares game notification actions: square alerts, update alerts for a game's version, and push
 * notices for downloads, which can be removed per appKey.
 */
package com.netease.gl.servicegamecenter.helper

import com.netease.gl.serviceconfig.game.GameInfoEntity

interface IGameNotifyHelper {

    fun checkSquareAlert(squareId: String, pageId: String)

    fun isDsCps(appChannel: String): Boolean

    fun checkThisVersionAlertGameUpdate(gameInfo: GameInfoEntity): Boolean

    fun tryPushGameDownload()

    /**
     * 移除 push 的应用
     */
    fun removePushFromList(appKey: String)
    /**
     * 推送 应用下载完成
     */
    fun pushGameDownloadFinish(appKey: String)

    fun alertGameCanUpdate(gameInfo: GameInfoEntity)

}
