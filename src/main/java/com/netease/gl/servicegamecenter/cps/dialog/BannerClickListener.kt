/*
 * Opens the banner's target page in the in-app web view when the banner is tapped, then records
 * the click along with the dialog's two button labels.
 */
package com.netease.gl.servicegamecenter.cps.dialog

import android.view.View

import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.Sdks

import tracking.ViewClickTracker

internal class BannerClickListener(
  private val clickUrl: String?,
  private val dialog: ZennoRioGuildDialog,
  private val gameInfo: GameInfoEntity,
  private val leftBtn: String?,
  private val rightBtn: String?
) : View.OnClickListener {
    override fun onClick(view: View) {
        ViewClickTracker.trackClick(view)
        // A null, empty or whitespace-only URL skips both the launch and the logging.
        if (clickUrl?.isBlank() == false) {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(dialog.context, clickUrl)
            dialog.logClickBanner(clickUrl, gameInfo, leftBtn, rightBtn)
        }

    }
}
