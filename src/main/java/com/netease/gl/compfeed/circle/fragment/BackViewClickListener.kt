/*
 * Logs a back-to-group-chat click with the current fragment page id when type is 1, then opens an
 * IM session for id: a game gang session if isGame is true, otherwise a team session.
 */
package com.netease.gl.compfeed.circle.fragment

import android.view.View
import com.netease.gl.compfeed.circle.helper.GroupRankLogHelper
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.service.base.util.ActivityUtils
import tracking.ViewClickTracker

internal class BackViewClickListener(
    private val type: Int,
    private val fragment: CircleContainerFragment,
    private val id: String,
    private val isGame: Boolean
) : View.OnClickListener {
    override fun onClick(v: View) {
        ViewClickTracker.trackClick(v)
        // Only type 1 is logged; the session is opened for every type.
        if (type == 1) {
            GroupRankLogHelper.logClickBackGroupChat(
                ActivityUtils.getCurrentFragmentPageId(
                    fragment.context
                ), id, isGame
            )
        }
        if (isGame) {
            Sdks.serviceIMSdk.ui().startGameGangSession(fragment.context, id)
        } else {
            Sdks.serviceIMSdk.ui().startTeamSession(fragment.context, id)
        }
    }
}
