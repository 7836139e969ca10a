/*
 * Handles the play button shown in the paused-download guide. The pause config's guide type picks
 * either the configured H5 page or the ZennoRio manager on the current activity. The click is then
 * reported to both the guide logger and the game action logger.
 */
package com.netease.gl.servicegamecenter.cps.dialog

import android.view.View

import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.Sdks
import com.netease.gl.servicegamecenter.log.ZennoRioGuideLogger
import com.netease.gl.servicegamecenter.log.GameActionLogger
import com.netease.xcrash.Util

import tracking.ViewClickTracker

internal class PauseTypePlayClickListener(
  private val gameInfo: GameInfoEntity,
  private val dialog: ZennoRioGuildDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        ViewClickTracker.trackClick(view)
        if (gameInfo.zennoRioInfo?.pauseGuideConfig?.guideType == Util.d("")) {
            // A missing or blank URL returns early, so neither logger records the click.
            if (gameInfo.zennoRioInfo?.pauseGuideConfig?.cloudPlayH5Url.isNullOrBlank()) {
                return
            }
            Sdks.serviceH5Sdk.webLaunchUtil()
              .launch(
                dialog.context,
                gameInfo.zennoRioInfo?.pauseGuideConfig?.cloudPlayH5Url
              )
        } else {
            Sdks.serviceZennoRioSdk.zennoRioManager().openZennoRio(gameInfo, BaseActivityManager.getInstance().currentActivity)
        }
        // Both button labels are read from the dialog binding at click time, so they reflect
        // whatever text the dialog currently shows.
        ZennoRioGuideLogger.clk_yunwan_popups(
          dialog.mReferPageId,
          gameInfo.squareId,
          gameInfo.name,
          Util.d(""),
          dialog.mBinding.tvBtnLeft.text.toString(),
          dialog.mBinding.tvZennoRioPlay.text.toString(),
          Util.d("")
        )
        GameActionLogger.logClickGameSimply(
          dialog.mReferPageId,
          gameInfo.squareId,
          Util.d(""),
          Util.d(""),
          null,
          null,
          null,
          null,
          null
        )
    }
}
