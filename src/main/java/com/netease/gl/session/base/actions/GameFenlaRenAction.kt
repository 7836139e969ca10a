/*
 * A game team-up button for the bottom bar whose red dot stays on until the first tap. A tap
 * stores false under its preference key, posts that key in UpdateBottomRedDotEvent, then calls
 * onGameFenlaRenClick on the container's proxy. The proxy call is skipped if the container or
 * proxy is null.
 */
package com.netease.gl.session.base.actions

import com.netease.gl.business.common.event.UpdateBottomRedDotEvent
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.im.R
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.xcrash.Util

class GameFenlaRenAction(isV2: Boolean = false) : BottomWidgetAction(
        if (isV2) R.drawable.ic_im_team_up_im_bottom_action_v2 else R.drawable.ic_team_up_im_bottom_action,
        R.string.im_game_team_up,
        if (isV2) R.drawable.ic_im_team_up_im_bottom_action_v2 else R.drawable.ic_team_up_im_bottom_action
) {

    /**
     * The default of true shows the dot until handleClick has stored false under the same key.
     */
    override fun redDot() = GlSharePreferencesUtil.getBoolean(GLAppProfile.getContext(), Util.d(""), true)

    override fun handleClick() {
        val sp = GLAppProfile.getContext()
        val key = Util.d("")
        GlSharePreferencesUtil.putBoolean(sp, key, false)
        EventbusUtil.post(UpdateBottomRedDotEvent(key))
        container?.proxy?.onGameFenlaRenClick()
    }
}
