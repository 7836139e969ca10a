/*
 * Decides what ZennoRio does for a game at three moments: start, paused download and deletion. On
 * start, if edge play is enabled and set to auto-enter, it opens cloud play in the current
 * activity or launches the configured H5 URL. The pause and delete checks show ZennoRioGuildDialog
 * with type 1 or 2. Before showing it, they pause or delete the game when the configured guide
 * type equals a key from Util.d. They return true when the dialog was shown, so the caller can
 * tell a guide took over.
 */
package com.netease.gl.servicegamecenter.helper

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.Sdks
import com.netease.gl.servicegamecenter.cps.dialog.ZennoRioGuildDialog
import com.netease.gl.servicegamecenter.cps.dialog.GamePermissionGuideDialog
import com.netease.gl.servicegamecenter.downloader.GLGameDownloader
import com.netease.xcrash.Util

object ZennoRioGuideManager : IZennoRioGuideManager {
    override fun checkStartZennoRio(
        context: Context,
        gameInfo: GameInfoEntity,
        referPageId: String,
        fragmentManager: FragmentManager
    ) {

        if (context == null || gameInfo == null || !gameInfo.zennoRioEdgeEnable()) {
            return
        }
        if (gameInfo.zennoRioEdgeDownloadTypeAutoEnter()) {
            // 配置为自动跳转到云开时，直接开
            if (gameInfo.zennoRioEdgePlayTypeCloud()) {
                Sdks.serviceZennoRioSdk
                    .zennoRioManager()
                    .openZennoRio(gameInfo, BaseActivityManager.getInstance().currentActivity)
            } else if (gameInfo.zennoRioEdgePlayTypeH5()) {
                val url = gameInfo.zennoRioInfo?.edgeDownloadConfig?.cloudPlayH5Url
                // Without an H5 URL, nothing is launched.
                if (url != null) {
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
                }
            }

        } else if (gameInfo.zennoRioEdgeDownloadTypeShowPopup()) {
            // For the popup type, this method does nothing; any other download type also falls
            // through with no action.
            return
        }
    }

    override fun checkWhilePauseDownloading(
        gameInfo: GameInfoEntity,
        referPageId: String,
        fragmentManager: FragmentManager
    ): Boolean {
        if (gameInfo != null && fragmentManager != null && gameInfo.showZennoRioPauseGuild()
            && !GamePermissionGuideDialog.isDialogShowing()
        ) {
            val type = gameInfo.zennoRioInfo?.pauseGuideConfig?.guideType
            if (type?.equals(Util.d("")) == true) {
                GLGameDownloader.getInstance().pause(gameInfo, true)
            }
            ZennoRioGuildDialog.show(1, gameInfo.squareId, referPageId, fragmentManager)
            return true
        } else {
            return false
        }
    }

    override fun checkWhileDeleteGame(
        gameInfo: GameInfoEntity,
        referPageId: String,
        fragmentManager: FragmentManager
    ): Boolean {
        if (gameInfo != null && fragmentManager != null && gameInfo.showZennoRioDeleteGuild()) {
            val type = gameInfo.zennoRioInfo?.deleteGuideConfig?.guideType
            if (type?.equals(Util.d("")) == true) {
                GLGameDownloader.getInstance().deleteGame(gameInfo)
            }
            ZennoRioGuildDialog.show(2, gameInfo.squareId, referPageId, fragmentManager)
            return true
        }
        return false
    }
}
