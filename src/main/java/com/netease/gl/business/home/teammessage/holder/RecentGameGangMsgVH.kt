package com.netease.gl.business.home.teammessage.holder

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import com.netease.gl.R
import com.netease.gl.business.common.utils.RecentContactHelper
import com.netease.gl.business.home.teammessage.TeamTabHelper
import com.netease.gl.business.teamannouncement.utils.TeamAnnounceHelper
import com.netease.gl.business.teammember.utils.TeamMemberAitHelper
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceim.business.game.attach.GameAttachment
import com.netease.gl.serviceim.business.game.gamegroup.model.GangEntity
import com.netease.gl.serviceim.business.game.interfaces.IGameGroup
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper
import com.netease.gl.serviceim.cache.GangDataCache
import com.netease.gl.serviceim.entity.RoleRecentContact
import com.netease.gl.session.game.manager.GameContentFilterManager
import com.netease.xcrash.Util

/** A game gang's row: the gang's name and game icon, the last message with its sender's role nick. */
open class RecentGameGangMsgVH constructor(root: View) : RecentTeamMsgBaseVH(root) {

    var gangEntity: IGameGroup? = null
    var senderRole: ChatRoleEntity? = null
    protected var boundContactId: String? = null

    override fun onBindViewHolder(data: RecentContact?, payloads: List<Any>?) {
        if (data != null) {
            initGameEntity(data)
        }
        super.onBindViewHolder(data, payloads)
    }

    open fun initGameEntity(recent: RecentContact) {
        if (recent.contactId != boundContactId) {
            boundContactId = recent.contactId
            gangEntity = null
            senderRole = null
        }
        if (recent is RoleRecentContact) {
            gangEntity = recent.gangEntity
            senderRole = recent.senderRole
        }
        val peerRole = GlGameChatHelper.parsePeerRole(recent.contactId)
        val mineRole = GlGameChatHelper.parseMineRole(recent.contactId)
        if (gangEntity == null) {
            gangEntity = GangDataCache.getInstance().getGang(peerRole.appKey, peerRole.server, peerRole.role)
        }
        if (gangEntity == null) {
            GangDataCache.getInstance().fetch(
                peerRole.appKey, mineRole.server, mineRole.role, peerRole.role,
                object : SimpleCallback<GangEntity> {
                    override fun onResult(success: Boolean, result: GangEntity?, extra: Int) {
                        if (result != null && recent.contactId == boundContactId) {
                            gangEntity = result
                            adapter?.notifyItemChanged(adapterPosition)
                        }
                    }
                })
        }
        if (senderRole == null) {
            val sender = (recent.attachment as? GameAttachment)?.sender ?: return
            senderRole = Sdks.serviceUserSdk.chatRoleDataCache().getChatRole(sender.appKey, sender.server, sender.role)
            if (senderRole == null) {
                senderRole = sender
                Sdks.serviceUserSdk.chatRoleDataCache().fetchChatRole(
                    sender.appKey, sender.server, sender.role,
                    object : SimpleCallback<ChatRoleEntity> {
                        override fun onResult(success: Boolean, result: ChatRoleEntity?, extra: Int) {
                            if (result != null && recent.contactId == boundContactId) {
                                if (TextUtils.isEmpty(result.nick) && !TextUtils.isEmpty(senderRole?.nick)) {
                                    result.nick = senderRole?.nick
                                }
                                senderRole = result
                                adapter?.notifyItemChanged(adapterPosition)
                            }
                        }
                    })
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun loadPortrait(recent: RecentContact?) {
        val appKey = gangEntity?.appKey
        if (appKey == null) {
            avatar?.setAvatar(R.drawable.ic_gangs)
            return
        }
        Sdks.serviceConfigSdk.appInfoManager().getAppInfoByKeyRx(appKey)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ avatar?.setAvatar(it!!.icon) }, { avatar?.setAvatar(R.drawable.ic_gangs) })
    }

    override fun updateAvatar(it: RecentContact) {
        super.updateAvatar(it)
        loadPortrait(it)
    }

    override fun updateName(it: RecentContact) {
        super.updateName(it)
        tvNickname?.text = gangEntity?.getName()
            ?: context.getString(R.string.main_game_gang_recent_view_holder_gang_group)
    }

    override fun updateNotifyState(recent: RecentContact) {
        val isMsgNotify = !TeamTabHelper.isMute(recent)
        ivNotDisturb?.visibility = if (!isMsgNotify && recent.unreadCount == 0) View.VISIBLE else View.GONE
        showRedDot(isMsgNotify, !isMsgNotify || TeamTabHelper.showAitMe(recent) && !isVersion2())
    }

    override fun getContent(it: RecentContact): CharSequence? {
        val draft = getDraftContent(it)
        if (!TextUtils.isEmpty(draft)) {
            return draft
        }
        val desc = RecentContactHelper.descOfGameMsg(it)
        val attachment = it.attachment as? GameAttachment ?: return desc
        val showContent: CharSequence? = GameContentFilterManager.getInstance().transformToShow(
            attachment.game, context, null, desc, false, GlGameChatHelper.isGameGuild(it), it.sourceType
        )
        if (attachment.isMsgSender) {
            return showContent
        }
        var content: String = (senderRole?.nick ?: "") + Util.d("") + (showContent ?: "")
        if (TeamAnnounceHelper.hasAnnounceNeedConfirmExtension(it)) {
            content = TeamAnnounceHelper.getAnnounceNeedConfirmString(content)
        } else if (TeamMemberAitHelper.hasAitExtension(it)) {
            if (it.unreadCount == 0) {
                TeamMemberAitHelper.clearRecentContactAited(it)
            } else {
                content = TeamMemberAitHelper.getAitAlertString(content)
            }
        } else if (TeamAnnounceHelper.hasAnnounceExtension(it)) {
            content = TeamAnnounceHelper.getAnnounceString(content)
        }
        return content
    }
}
