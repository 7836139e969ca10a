package com.netease.gl.compfeed.circle.fragment

import android.view.View
import androidx.fragment.app.Fragment
import com.netease.gl.compfeed.component.Sdks

/**
 * The "back to chat group" button of [CircleContainerFragment]: shown when the circle was opened
 * from a chat group (type 1: the group rank, type 2: a circle jump; see
 * ICircleJumpChatGroupRankHelper, whose jumpFromGame/jumpFromGod carry the group id and isGame),
 * it reopens that group's team session.
 */
class BackToChatGroupClickListener(
    private val type: Int,
    private val fragment: Fragment,
    private val id: String,
    private val isGame: Boolean,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (id.isEmpty()) return
        val context = fragment.context ?: v?.context ?: return
        Sdks.serviceIMSdk.ui().startTeamSession(context, id)
    }
}
