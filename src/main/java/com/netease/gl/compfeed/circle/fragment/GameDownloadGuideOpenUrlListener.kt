/*
 * Opens the booking jump URL through the H5 SDK's web launcher when the game's bookInfo has one.
 * If bookInfo or the URL is null or empty, the click does nothing.
 */
package com.netease.gl.compfeed.circle.fragment

import android.text.TextUtils
import android.view.View

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.servicegamecenter.bean.GameStatusDataWrapper

class GameDownloadGuideOpenUrlListener(
    private val gameStatusDataWrapper: GameStatusDataWrapper,
    private val fragment: CircleTabFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!TextUtils.isEmpty(gameStatusDataWrapper.bookInfo?.bookJumpUrl)) {
            Sdks.serviceH5Sdk.webLaunchUtil()
                .launch(
                    fragment.context,
                    gameStatusDataWrapper.bookInfo?.bookJumpUrl
                )
        }
    }

}
