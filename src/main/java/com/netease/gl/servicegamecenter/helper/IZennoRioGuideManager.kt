/*
 * Declares guide checks shown through a FragmentManager at three moments: starting a cloud game,
 * pausing a download and deleting a game. The last two return a Boolean.
 */
package com.netease.gl.servicegamecenter.helper

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.netease.gl.serviceconfig.game.GameInfoEntity

interface IZennoRioGuideManager {
    /**
     * 检查开始云游戏时的引导
     */
    fun checkStartZennoRio(context: Context, gameInfo: GameInfoEntity, referPageId: String, fragmentManager: FragmentManager)

    /**
     * 检查暂停下载时的引导
     */
    fun checkWhilePauseDownloading(gameInfo: GameInfoEntity, referPageId: String, fragmentManager: FragmentManager): Boolean
    /**
     * 检查删除云游戏时的引导
     */
    fun checkWhileDeleteGame(gameInfo: GameInfoEntity, referPageId: String, fragmentManager: FragmentManager): Boolean
}
