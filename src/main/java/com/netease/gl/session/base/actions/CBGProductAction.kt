/*
 * Collapsing input-bar action that opens a product web page for the current session and keeps a
 * red-dot flag in shared preferences. handleClick logs the click and sets the flag to false. It
 * then builds a URL from a test or release template chosen by build config and the session kind,
 * launches the URL if it is non-empty, and posts an UpdateBottomRedDotEvent. redDot reads a
 * boolean preference defaulting to true, and handleClick writes false under a key from the same
 * Util.d expression, so the dot stays until the first click.
 */
package com.netease.gl.session.base.actions

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.ImSdks
import com.netease.gl.api.NimUIKit
import com.netease.gl.business.cbg.log.CbgLogHelper
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.business.common.event.UpdateBottomRedDotEvent
import com.netease.gl.business.teammanage.utils.TeamExtraHelper
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.im.R
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.WebComponentLaunchUtil
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.xcrash.Util

class CBGProductAction(
    isV2: Boolean = false
) :
    BottomWidgetAction(
        if (isV2)
            R.drawable.ic_im_input_cbg_v2
        else
            R.drawable.ic_input_cbg,
        R.string.cbg_product,
        if (isV2)
            R.drawable.ic_im_input_cbg_v2
        else
            R.drawable.ic_input_cbg,
        collapse = true
    ) {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun handleClick() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                125998,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Without a message session the click does nothing: no log, no preference write, no event.
        val session = messageSession ?: return
        CbgLogHelper.logClkChatCbgEquip(container.activity)
        // The flag is cleared before any URL is built, so the dot goes away even when no page can
        // be opened.
        GlSharePreferencesUtil.putBoolean(
            container.activity, Util.d(""),
            false
        )
        // The first matching kind wins, in the order P2P, team, chat room; any other session
        // yields an empty URL.
        val cbgProductUrl = when {
            session.isP2P -> {
                // The P2P template is filled with one argument, the session id.
                String.format(
                    if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) Util.d("") else Util.d(""),
                    session.sessionId
                )
            }

            session.isTeam -> {
                // The team's square id is looked up in the game center cache. If there is no
                // entry, appKey becomes an empty string, so the template gets "" and then the team
                // id.
                val team =
                    NimUIKit.getTeamProvider().getTeamById(session.teamId)
                val gameInfoEntity =
                    ImSdks.serviceGameCenterSdk.gameCenterCache()
                        .getBySquareId(TeamExtraHelper.getTeamSquareId(team))
                String.format(
                    if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) Util.d("") else Util.d(""),
                    gameInfoEntity?.appKey ?: "",
                    session.teamId
                )
            }

            session.isGLChatRoom -> {
                // The chat room template takes three arguments: appKey, serverId and channelId. A
                // null serverId is looked up as an empty square id.
                val urlFormat = if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) Util.d("") else Util.d("")
                val gameInfoEntity =
                    ImSdks.serviceGameCenterSdk.gameCenterCache()
                        .getBySquareId(ChatRoomManager.getSquareIdByServerId(session.serverId ?: ""))
                String.format(urlFormat,
                    gameInfoEntity?.appKey ?: "",
                    session.serverId,
                    session.channelId
                )

            }
            else -> ""
        }
        // An empty URL skips the launch, but the red-dot event below is still posted.
        if (cbgProductUrl.isNotEmpty()) {
            WebComponentLaunchUtil.launch(container.activity, cbgProductUrl)
        }
        // Posts the event so the bottom bar can refresh its red dots after the flag change above.
        EventbusUtil.post(UpdateBottomRedDotEvent(Util.d("")))
    }

    override fun redDot(): Boolean {
        val changeQuickRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            125999,
            arrayOf<Class<*>>(),
            java.lang.Boolean.TYPE
        )
        // A patched result is cast to Boolean. Otherwise the stored flag is read, and it is true
        // until handleClick has stored false.
        return if (result.isSupported) {
            (result.result as Boolean)
        } else GlSharePreferencesUtil.getBoolean(
            AppProfile.getContext(),
            Util.d(""),
            true
        )
    }
}
