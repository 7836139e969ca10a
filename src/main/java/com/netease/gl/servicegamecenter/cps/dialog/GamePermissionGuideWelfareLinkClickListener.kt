/*
 * Click handler that records a banner click and then opens the game's guide URL in the web
 * launcher; a null or blank URL makes the click do nothing.
 */
package com.netease.gl.servicegamecenter.cps.dialog

import android.view.View
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.Sdks

internal class GamePermissionGuideWelfareLinkClickListener constructor(private val gameInfo: GameInfoEntity, private val dialog: GamePermissionGuideDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val website: String? = gameInfo.gameBasicInfo?.guideUrl
        if (!website.isNullOrBlank()) {
            dialog.trackBannerClick(website)
            Sdks.serviceH5Sdk.webLaunchUtil().launch(dialog.context, website)
        }
    }
}
