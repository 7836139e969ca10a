/*
 * Handles a pause click in the dialog built from ZennoRioGuildDialog. It pauses the game's
 * download, turns the dialog's left button into a disabled label read from the dialog's string
 * resources, and then logs the click. The listener relies on the dialog exposing mBinding,
 * getString and mReferPageId.
 */
package com.netease.gl.servicegamecenter.cps.dialog

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.R
import com.netease.gl.servicegamecenter.downloader.GLGameDownloader
import com.netease.gl.servicegamecenter.log.ZennoRioGuideLogger
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class PauseClickListener(
    private val gameInfo: GameInfoEntity,
    private val dialog: ZennoRioGuildDialog
) : View.OnClickListener {
    /**
     * Steps after the PatchProxy check run only when no Robust patch takes over the click.
     */
    override fun onClick(v: View) {
        ViewClickTracker.trackClick(v)
        if (PatchProxy.proxy(
                arrayOf<Any>(v),
                this,
                changeQuickRedirect,
                false,
                108119,
                arrayOf<Class<*>>(View::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Pauses the download for this game through the shared downloader instance.
        GLGameDownloader.getInstance().pause(gameInfo, true)
        dialog.mBinding.tvBtnLeft.setText(dialog.getString(R.string.cloud_game_guide_paused))
        // Disabling the button keeps further taps from pausing again.
        dialog.mBinding.tvBtnLeft.isEnabled = false
        // Logged after the relabel, so the left-button text sent here is the paused label, not the
        // one the user tapped.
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

    companion object {
        // Robust hot-patch redirect for this class's methods.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
