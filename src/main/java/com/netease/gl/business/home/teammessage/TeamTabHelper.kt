package com.netease.gl.business.home.teammessage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.api.NimUIKit
import com.netease.gl.business.home.privatemessage.PrivateMessageContactSettingCache
import com.netease.gl.business.teammember.utils.TeamMemberAitHelper
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback
import com.netease.gl.coreim.chat.team.constant.TeamMessageNotifyTypeEnum
import com.netease.gl.serviceim.api.ITeamTabHelper
import com.netease.gl.serviceim.business.game.gamegroup.model.GangEntity
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper
import com.netease.gl.serviceim.cache.GangDataCache

/**
 * The team tab's rules: whether a team or gang session is muted, whether it shows an unread @-mention,
 * and whether the user's role is still in a gang.
 */
object TeamTabHelper : ITeamTabHelper {

    /** A team follows its notify setting; a gang or game group the session's own mute setting. */
    override fun isMute(recentContact: RecentContact?): Boolean {
        recentContact ?: return false
        if (recentContact.sessionType == SessionTypeEnum.Team) {
            val team = NimUIKit.getTeamProvider().getTeamById(recentContact.contactId)
            return team?.messageNotifyType == TeamMessageNotifyTypeEnum.Mute
        }
        return PrivateMessageContactSettingCache.isMute(recentContact)
    }

    fun showAitMe(recentContact: RecentContact?): Boolean =
        TeamMemberAitHelper.hasAitExtension(recentContact) || TeamMemberAitHelper.hasAitAllExtension(recentContact)

    /** Answers once: true while the user's role is in the session's gang, false once it has left. */
    fun checkMyGang(sessionId: String?): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        val mine = GlGameChatHelper.parseMineRole(sessionId)
        val peer = GlGameChatHelper.parsePeerRole(sessionId)
        if (mine == null || peer == null) {
            result.postValue(false)
            return result
        }
        GangDataCache.getInstance().fetchAndCheckGangRemote(peer.appKey, mine.server, mine.role, peer.role,
            object : SimpleCallback<GangEntity> {
                override fun onResult(success: Boolean, entity: GangEntity?, code: Int) {
                    result.postValue(success && entity != null)
                }
            })
        return result
    }
}
