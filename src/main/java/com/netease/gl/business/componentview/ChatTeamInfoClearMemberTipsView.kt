/*
 * Shows the team-member tip view to a user whom TeamHelper.isTeamCharger accepts. Tapping the tip
 * hides it, opens the team member screen, logs the click and marks the component as finished.
 * Completion is reported only through the finish flag in isComponentViewFinish.
 */
package com.netease.gl.business.componentview

import android.view.View
import com.netease.componentview.base.ActivityWrapper
import com.netease.componentview.constant.AndroidLifeCycle
import com.netease.componentview.template.ConditionComponentView
import com.netease.gl.api.NimUIKit
import com.netease.gl.business.teammanage.utils.TeamHelper
import com.netease.gl.coreim.chat.team.interfaces.Team
import com.netease.gl.im.R
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.session.base.utils.ChatLogHelper
import com.netease.xcrash.Util

class ChatTeamInfoClearMemberTipsView : ConditionComponentView<View, Any>(Util.d("")) {

    var finish = false

    override fun isComponentViewFinish(): Boolean {
        return finish
    }


    override fun onExecute(
        activityWrapper: ActivityWrapper,
        androidLifeCycle: AndroidLifeCycle,
        view: View?,
        data: Any?
    ) {
        // A null value goes through to the typed overload and returns silently; a non-null value
        // that is not a Team throws ClassCastException.
        onExecute(activityWrapper, androidLifeCycle, view, data as Team?)
    }

    fun onExecute(
        activityWrapper: ActivityWrapper,
        androidLifeCycle: AndroidLifeCycle,
        view: View?,
        data: Team?
    ) {
        // Returns without finishing, so the tip can be tried again on a later execution.
        if (data == null || data.id == null) return
        if (TeamHelper.isTeamCharger(data.id, RepoHelper.getUid()) && view != null) {
            // Once the tip has been clicked, it stays hidden on later executions, though the click
            // listener is still reattached each time.
            if (!finish) {
                view.visibility = View.VISIBLE
            }
            view.setOnClickListener {
                finish = true
                view.visibility = View.GONE
                NimUIKit.startTeamMember(view.context, data.id, 0)
                ChatLogHelper.logClickGroupMember(
                    data.id,
                    data.name,
                    Util.d("")
                )
            }
        }
    }

    override fun viewId(): Int {
        return R.id.tv_team_member_tips
    }
}
