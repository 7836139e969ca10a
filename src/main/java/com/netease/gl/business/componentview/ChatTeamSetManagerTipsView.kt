/*
 * Shows a team-manager tips popup once, and only to the owner of the team being chatted in.
 * onExecute checks the target view, the team data and the activity, then checks ownership against
 * the current user's uid. Any failed check calls finish with false; otherwise show is set and the
 * popup is posted onto the target view. Because a popup does not end with a lifecycle event,
 * isComponentViewFinish reports completion through show.
 */
package com.netease.gl.business.componentview

import android.view.View

import com.netease.componentview.base.ActivityWrapper
import com.netease.componentview.constant.AndroidLifeCycle
import com.netease.componentview.template.ConditionComponentView
import com.netease.gl.business.teammanage.utils.TeamHelper
import com.netease.gl.coreim.chat.team.interfaces.Team
import com.netease.gl.im.R
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.session.team.widget.TeamManagerTipsPopWindow
import com.netease.xcrash.Util

class ChatTeamSetManagerTipsView : ConditionComponentView<View, Team>(Util.d("")) {

    var show: Boolean = false

    /**
     * 自定义的结束标识，如toast或者popupwindow所以不能用生命周期结束
     */
    override fun isComponentViewFinish(): Boolean {
        return show
    }

    override fun onExecute(activityWrapper: ActivityWrapper, androidLifeCycle: AndroidLifeCycle, targetView: View?, data: Team?) {
        // If show is already true the tip has appeared once, so a second run ends here without
        // showing it again.
        if (targetView == null || data == null || activityWrapper.activity == null || show) {
            finish(activityWrapper, false)
            return
        }
        try {
            val teamId = data.id
            val teamName = data.name
            if (teamId == null || teamName == null) {
                finish(activityWrapper, false)
                return
            }
            // Team members who are not the owner end here with finish(false).
            if (!TeamHelper.isTeamOwner(teamId, RepoHelper.getUid())) {
                finish(activityWrapper, false)
                return
            }

            if (targetView == null) {
                finish(activityWrapper, false)
                return
            } else {
                show = true
            }

            // post queues the popup on the view's message queue, so it is shown after this execute
            // call returns and is anchored to targetView.
            targetView.post {
                TeamManagerTipsPopWindow(activityWrapper.activity!!, data.id, data.name).show(activityWrapper.activity, targetView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun priority(): Int {
        return ChatTipsViewCache.PRIORITY_CHAT_TEAM_SET_MANAGER
    }

    override fun viewId(): Int {
        return R.id.nim_bubble_view
    }

}
