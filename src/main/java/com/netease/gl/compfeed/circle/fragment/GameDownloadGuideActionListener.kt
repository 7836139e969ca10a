/*
 * Handles the download action for a game's circle header. If the game's version download info
 * carries a jump URL, a click first opens that URL through the H5 SDK's web launcher. It then
 * re-initialises the fragment's gameAction view from the host fragment, the game info and the
 * supplied GameActionViewCommon. The launch and the re-initialisation happen in that order within
 * one call.
 */
package com.netease.gl.compfeed.circle.fragment

import android.text.TextUtils

import androidx.fragment.app.Fragment

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.service.base.gamecenter.GameActionViewCommon
import com.netease.gl.service.base.gamecenter.interfaces.ActionClickListenerWrapper
import com.netease.gl.servicegamecenter.bean.GameStatusDataWrapper

class GameDownloadGuideActionListener(
    private val gameStatusDataWrapper: GameStatusDataWrapper,
    private val fragment: CircleTabFragment,
    private val hostFragment: Fragment,
    private val gameActionViewForGameCenterNew: GameActionViewCommon
) :
    ActionClickListenerWrapper() {
    override fun onClickDownload() {
        // TextUtils.isEmpty treats null as empty, so a missing gameInfo or versionDownloadInfo
        // simply skips the launch.
        if (!TextUtils.isEmpty(gameStatusDataWrapper.gameInfo?.versionDownloadInfo?.downloadToastJumpUrl)) {
            Sdks.serviceH5Sdk.webLaunchUtil()
                .launch(
                    fragment.context,
                    gameStatusDataWrapper.gameInfo?.versionDownloadInfo?.downloadToastJumpUrl
                )
        }
        // Runs on every download click, whether or not a URL was opened.
        fragment.refreshLayout.binding.gameAction.init(
            hostFragment,
            gameStatusDataWrapper.gameInfo,
            gameActionViewForGameCenterNew
        )
    }

}
