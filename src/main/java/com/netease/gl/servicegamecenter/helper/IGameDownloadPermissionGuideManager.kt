package com.netease.gl.servicegamecenter.helper

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.netease.gl.serviceconfig.game.GameInfoEntity

/**
 * Shows the download permission guide for a game, as GameDownloadPermissionGuideManager does.
 */
interface IGameDownloadPermissionGuideManager {
    fun checkShowDownloadPermissionGuide(
        context: Context?,
        gameInfo: GameInfoEntity?,
        referPageId: String?,
        fragmentManager: FragmentManager?,
    )
}
