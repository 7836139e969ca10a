/*
 * Handles a tap on a game's action button inside a star group item. After the click is tracked and
 * Robust's PatchProxy declines the call, it logs the button click on the holder and posts a client
 * event tagged with the game's squareId. It then launches the game if either of its packages is
 * installed.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.InstallUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class BindCpsViewClickListener(
    private val holder: ComponentStarGroupHolder,
    private val game: GameInfoEntity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The click tracker runs before the PatchProxy check, so a tap is tracked even when a
        // proxied implementation takes over the body.
        ViewClickTracker.visitTracker(v)
        if (!PatchProxy.proxy(
                arrayOf<Any?>(v),
                this,
                changeQuickRedirect,
                false,
                44929,
                arrayOf(View::class.java),
                Void.TYPE
            ).isSupported
        ) {
            holder.logStarWidgetButtonClk(Util.d(""))
            // If no client event repo is available, the ?. call skips posting the event and the
            // rest of the handler still runs.
            RepoHelper.getClientEventRepo()?.postEventWithSquareId(Util.d(""), game.squareId)
            // packageName is tried first and miniPackageName only as a fallback. When neither is
            // installed, nothing is launched, though the log and event above have already been
            // sent.
            if (InstallUtil.isAppInstalled(holder.context, game.packageName)) {
                InstallUtil.startAppByPackage(holder.context, game.packageName)
            } else if (InstallUtil.isAppInstalled(holder.context, game.miniPackageName)) {
                InstallUtil.startAppByPackage(holder.context, game.miniPackageName)
            }
        }
    }

    /**
     * This field is static and shared by all instances, and it is handed to every PatchProxy call
     * in this class.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
