/*
 * Handles a tap by recording it with the click tracker, then asking the holder to bind a role for
 * the stored app info.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.view.View
import com.netease.gl.serviceconfig.game.AppInfoEntity
import tracking.ViewClickTracker

class BindRoleClickListener(
    private val holder: ComponentAchievementsHolder,
    private val appInfo: AppInfoEntity
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Tracking comes first, so the tap is recorded even if binding throws.
        ViewClickTracker.trackClick(v)
        holder.clickBindRole(appInfo)
    }
}
