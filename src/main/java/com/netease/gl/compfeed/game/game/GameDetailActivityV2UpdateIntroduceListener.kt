/*
 * Opens the game introduction dialog when its view is clicked, then records the click through the
 * game-center logger. The activity is held only to read its page id and squareId for that log
 * entry. The dialog is built elsewhere and is only shown here, so it is shown again on each click.
 */
package com.netease.gl.compfeed.game.game

import android.view.View
import tracking.ViewClickTracker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.log.page.core.PageUtils

class GameDetailActivityV2UpdateIntroduceListener(
    private val dialog: GameDetailIntroduceDialog,
    private val activity: GameDetailActivityV2
) : View.OnClickListener {

    override fun onClick(v: View) {
        ViewClickTracker.trackClick(v)
        // Hot-patch hook: a loaded patch may take over this method
        val args = arrayOf<Any>(v)
        // When the hook reports supported, both showing the dialog and logging are skipped; the
        // click tracker above has already run either way.
        if (PatchProxy.proxy(
                args,
                this,
                changeQuickRedirect,
                false,
                56613,
                arrayOf(View::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        dialog.show()
        Sdks.serviceGameCenterSdk
            .gameCenterLogger()
            .logClkGameCenterDetailBriefInfoMore(
                PageUtils.findPageId(activity),
                activity.squareId.orEmpty()
            )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
