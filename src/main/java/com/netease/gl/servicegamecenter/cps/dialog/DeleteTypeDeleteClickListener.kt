/*
 * Handles the delete button of the dialog. It removes the game through the shared downloader,
 * relabels and disables the left button, then logs the click.
 */
package com.netease.gl.servicegamecenter.cps.dialog

import android.view.View

import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.R
import com.netease.gl.servicegamecenter.downloader.GLGameDownloader
import com.netease.gl.servicegamecenter.log.ZennoRioGuideLogger
import com.netease.xcrash.Util

import tracking.ViewClickTracker

internal class DeleteTypeDeleteClickListener(
  private val gameInfo: GameInfoEntity,
  private val dialog: ZennoRioGuildDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        ViewClickTracker.trackClick(view)
        GLGameDownloader.getInstance().deleteGame(gameInfo)

        // The label is changed and the button disabled before logging, so the logged left-button
        // text is the new label. A disabled view gets no further clicks, so the delete cannot be
        // repeated from this button.
        dialog.mBinding.tvBtnLeft.text = dialog.getString(R.string.cloud_game_guide_deleted)
        dialog.mBinding.tvBtnLeft.isEnabled = false
        ZennoRioGuideLogger.clk_yunwan_popups(
          dialog.mReferPageId,
          gameInfo.squareId,
          gameInfo.name,
          Util.d(""),
          dialog.mBinding.tvBtnLeft.text.toString(),
          dialog.mBinding.tvZennoRioPlay.text.toString(),
          Util.d("")
        )
    }
}
