/*
 * Handles a tap on a CMS group-tool quick entry for one particular game. After the base handling
 * runs, it builds a web URL from the entry's url, the bound and unbound role counts, and the
 * peer's server and role. It then opens that URL in the H5 launcher and records two tracking
 * events. GameGangQuickEntryType fills the four fields before any tap, so an early tap carries
 * "null" or 0 values.
 */
package com.netease.gl.business.gamegroup.quickentry

import android.text.TextUtils
import com.netease.gl.ImSdks
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper
import com.netease.gl.session.game.fragment.GameMessageFragment
import com.netease.gl.session.team.model.QuickEntry
import com.netease.gl.session.team.widget.quickentry.CommonQuickEntryCallback
import com.netease.xcrash.Util
import java.util.HashMap

class GameGangQuickEntryCallback : CommonQuickEntryCallback() {

    /**
     * Member list from the latest member request; its size is the bound-role count, shown as
     * "null" in the URL until that request returns.
     */
    var data: List<ChatRoleEntity>? = null
    var messageFragment: GameMessageFragment? = null
    /**
     * Unbound-role count pushed in by the LiveData observer; it stays 0 until the first emission.
     */
    var unbindNum = 0
    var gameAppKey: String? = null

    override fun openGameCmsGroupTools(quickEntry: QuickEntry?) {
        super.openGameCmsGroupTools(quickEntry)
        if (!TextUtils.isEmpty(gameAppKey)) {
            // Only this one app key, obtained from Util.d, opens the web page; any other key gets
            // just the base behaviour.
            if (gameAppKey == Util.d("")) {
                messageFragment?.let { fragment ->
                    val peerChatRole = GlGameChatHelper.parsePeerRole(fragment.messageSession?.sessionId)
                    val bindRoleNum = data?.size
                    // The parts go in a fixed order (url, bound count, unbound count, server,
                    // role), with a Util.d separator between each pair; for example, 3 members and
                    // unbindNum 1 put 3 and then 1 after the url.
                    val webUrl =
                        "${quickEntry?.url}${Util.d("")}$bindRoleNum${Util.d("")}$unbindNum${Util.d("")}${peerChatRole.server}${Util.d("")}${peerChatRole.role}"
                    ImSdks.serviceH5.webLaunchUtil().launch(fragment.context, webUrl)
                    val attributes: MutableMap<String, String> = HashMap()
                    attributes[Util.d("")] = quickEntry?.name ?: ""
                    attributes[Util.d("")] = if (TextUtils.isEmpty(webUrl)) Util.d("") else webUrl

                    attributes[Util.d("")] = PageUtils.findPageId(messageFragment)
                    // Two events are sent: one carries the attribute map, and the other carries
                    // the peer's role and appKey.
                    ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), attributes)
                    //行为跟踪
                    ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                        Util.d(""),
                        Util.d(""),
                        peerChatRole.role,
                        Util.d(""),
                        peerChatRole.appKey
                    )
                }
            }
        }
    }

}
