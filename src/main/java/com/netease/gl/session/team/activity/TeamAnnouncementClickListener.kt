/*
 * Click handler for a team announcement that records the raw click, opens the announcement detail
 * screen for the activity's team, then sends an analytics event and a banner-click log. The screen
 * opens before the tracking block, so an exception while building or sending the event is only
 * printed and does not stop the screen from opening.
 */
package com.netease.gl.session.team.activity

import android.view.View
import android.widget.TextView
import tracking.ViewClickTracker
import com.netease.gl.ImSdks
import com.netease.gl.business.teamannouncement.TeamAnnouncementLogHelper
import com.netease.gl.business.teamannouncement.activity.GroupAnnouncementDetailActivity
import com.netease.gl.business.teammanage.utils.TeamHelper
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.team.model.AnnouncementEntity
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

class TeamAnnouncementClickListener(private val teamActivity: TeamMessageActivity, private val entity: AnnouncementEntity?) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Decoded once and reused both as a map value and as one of the two flag values chosen
        // below.
        val primaryValue = Util.d("")
        ViewClickTracker.trackClick(view)
        // The click is tracked even when there is no team or announcement, but then no screen
        // opens.
        if (teamActivity.team == null || entity == null) {
            return
        }
        GroupAnnouncementDetailActivity.start(
            teamActivity,
            teamActivity.team!!.id,
            SessionTypeEnum.Team.value,
            entity.ancId
        )
        try {
            val mapBuilder: IEventTracker.MapBuilder = IEventTracker.MapBuilder()
            mapBuilder.put(Util.d(""), PageUtils.findPageId(teamActivity))
            mapBuilder.put(Util.d(""), primaryValue)
            mapBuilder.put(Util.d(""), teamActivity.team!!.id)
            mapBuilder.put(Util.d(""), entity.ancId)
            val needConfirm = entity.isNeedConfirm
            val secondaryValue = Util.d("")
            // Announcements that need confirmation put primaryValue here, and all others put
            // secondaryValue.
            mapBuilder.put(Util.d(""), if (needConfirm) primaryValue else secondaryValue)
            mapBuilder.put(Util.d(""), Util.d(""))
            // Puts secondaryValue when the current user from RepoHelper.getUid() is a charger of
            // this team.
            mapBuilder.put(Util.d(""), if (TeamHelper.isTeamCharger(teamActivity.team!!.id, RepoHelper.getUid())) secondaryValue else Util.d(""))
            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build())
            // A TextView source passes secondaryValue to the banner log, and any other view, or a
            // null view, passes primaryValue.
            val teamHasNew = view is TextView
            TeamAnnouncementLogHelper.clkGroupChatGroupNoticeBanner(teamActivity, entity.isNeedConfirm, if (teamHasNew) secondaryValue else primaryValue)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
