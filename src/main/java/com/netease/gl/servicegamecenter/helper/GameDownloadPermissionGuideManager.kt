/*
 * Shows the download permission guide dialog for a game, but only when context, game and fragment
 * manager are all non-null.
 */
package com.netease.gl.servicegamecenter.helper

import android.content.Context

import androidx.fragment.app.FragmentManager

import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.cps.dialog.GamePermissionGuideDialog

object GameDownloadPermissionGuideManager : IGameDownloadPermissionGuideManager {
    override fun checkShowDownloadPermissionGuide(
        context: Context?,
        gameInfo: GameInfoEntity?,
        referPageId: String?,
        fragmentManager: FragmentManager?,
    ) {
        // The context is only checked for null and is not passed to the dialog; referPageId is
        // forwarded even when null.
        if (context != null && gameInfo != null && fragmentManager != null) {
            GamePermissionGuideDialog.show(gameInfo, referPageId = referPageId, fragmentManager)
        }
    }

}
