/*
 * Handles a click by delegating to a ComponentPreBuildGangHolder. isToChatOwner is fixed at
 * construction and picks the branch: false launches or downloads gameInfo's game, and true
 * contacts the creator of guild. Every unpatched click then logs through the holder.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceact.bean.act.preguild.GamePreGuildInfo
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class ComponentPreBuildGangHolderReleaseStatusClickListener(val isToChatOwner: Boolean, val holder: ComponentPreBuildGangHolder,
                                                            val gameInfo: GameInfoEntity, val guild: GamePreGuildInfo) : View.OnClickListener {
    override fun onClick(v: View) {
        // Tracking runs before the hotfix check, so a click is tracked even when a patch takes
        // over.
        ViewClickTracker.trackClick(v)
        // Robust hotfix hook: an installed patch takes over this method
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 44660, arrayOf(View::class.java), Void.TYPE).isSupported) {
            return
        }
        if (!isToChatOwner) {
            holder.launchOrDownloadGame(gameInfo)
        } else {
            // A logged-out user is sent to login instead, and callGuildOwner is not reached on
            // that click.
            if (!RepoHelper.isLogined()) {
                Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(holder.context))
            } else {
                holder.callGuildOwner(guild.creatorUid)
            }
        }
        // Runs after whichever branch was taken, including the login redirect.
        holder.logClickSingle(Util.d(""), "")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
