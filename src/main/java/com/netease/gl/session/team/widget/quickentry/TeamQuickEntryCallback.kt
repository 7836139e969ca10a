/*
 * Handles quick-entry taps inside a team chat. Its actions insert bot text through the host
 * fragment, open the CBG page, start the team CBG message screen, or build a web url from the team
 * id and pass it on for launching. Most actions depend on targetTeam and skip their main work when
 * it is null. Each action then logs the click or tracks an event keyed by the page id and, for the
 * bot actions, the team's square id.
 */
package com.netease.gl.session.team.widget.quickentry

import android.content.Context
import android.text.TextUtils

import com.netease.gl.ImSdks
import com.netease.gl.business.teammanage.utils.MengHelper
import com.netease.gl.business.teammanage.utils.TeamExtraHelper
import com.netease.gl.coreim.chat.team.interfaces.Team
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.helper.WebComponentLaunchUtil
import com.netease.gl.session.team.activity.TeamMessageActivity
import com.netease.gl.session.team.fragment.AbsTeamFragment
import com.netease.gl.session.team.model.QuickEntry
import com.netease.gl.session.team.utils.QuickEntryHelper
import com.netease.gl.session.team.utils.TeamCbgBotLogHelper
import com.netease.xcrash.Util

import java.util.HashMap

class TeamQuickEntryCallback(var hostFragment: AbsTeamFragment?,
                             var targetTeam: Team?,
                             var context: Context,
                             var quickEntryHelper: QuickEntryHelper)
    : CommonQuickEntryCallback() {

    override fun getTeam(): Team? {
        return targetTeam
    }

    /**
     * A null or empty insertText skips both the insert and the log.
     */
    override fun insertReplyMessage(botId: String?, insertText: String?) {
        if (!TextUtils.isEmpty(insertText)) {
            hostFragment?.insertAitBotName(botId, insertText)
            val squareId = TeamExtraHelper.getTeamSquareId(targetTeam)
            TeamCbgBotLogHelper.clkMsgCbgModel(
                PageUtils.findPageId(context),
                Util.d(""),
                Util.d(""),
                squareId
            )
        }
    }

    override fun openCBG() {
        val act = hostFragment?.activity
        // Runs only when hosted in a TeamMessageActivity, and uses that activity's team rather
        // than targetTeam; a null team does nothing.
        if (act is TeamMessageActivity) {
            val team = act.team
            team?.run {
                quickEntryHelper.goCbgPage(act, team)
            }
        }
    }

    override fun briefCluster(quickEntry: QuickEntry?) {
        if (null != targetTeam && null != quickEntry) {
            val botInfo = quickEntry.botClientAction
            botInfo?.payloadInfo?.run {
                // The screen starts only when the team, the entry, its payload, botId and keywords
                // are all present.
                if (botId != null && keywords != null)
                    NimUIKitImpl.startTeamCbgMsgActivity(context, targetTeam!!.getId(), botId, keywords)
            }
        }

        // The click is logged whether or not the screen started.
        val squareId = TeamExtraHelper.getTeamSquareId(targetTeam)
        TeamCbgBotLogHelper.clkMsgCbgModel(
            PageUtils.findPageId(context),
            Util.d(""),
            Util.d(""),
            squareId
        )
    }

    override fun openGroupTool() {
        if (null == targetTeam) {
            return
        }
        // The url template depends on whether the build is a test build; the team id fills it in
        // both cases.
        val url = if (Sdks.serviceBaseSdk.buildConfigHelper()
                .isTest()
        ) String.format(
            Util.d(""),
            targetTeam!!.getId()
        ) else String.format(
            Util.d(""),
            targetTeam!!.getId()
        )
        WebComponentLaunchUtil.launch(context, url)
        MengHelper.logClickGroupTool(targetTeam!!.getId())
    }

    override fun openCmsGroupTool(quickEntry: QuickEntry?) {
        var url = quickEntry?.url ?: ""
        // Fill the team id and the current user id into the tool url
        if (!TextUtils.isEmpty(url) && targetTeam != null) {
            // Each placeholder is replaced only if present, so a url without them passes through
            // unchanged.
            if (url.contains(Util.d(""))) {
                url = url.replace(Util.d(""), targetTeam!!.getId())
            }
            if (url.contains(Util.d(""))) {
                url = url.replace(Util.d(""), RepoHelper.getUid())
            }
        }
        // The listener receives the url even when it is empty; with no listener set, nothing opens
        // but the event is still tracked.
        if (NimUIKitImpl.getSessionListener() != null) {
            NimUIKitImpl.getSessionListener().webLinkClicked(context, null, url)
        }
        val params = HashMap<String, String>()
        params[Util.d("")] = quickEntry?.name ?: ""
        // An empty url is reported as a fixed value rather than an empty string.
        params[Util.d("")] = if (TextUtils.isEmpty(url)) Util.d("") else url
        params[Util.d("")] = PageUtils.findPageId(hostFragment)
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params)
    }
}
