package com.netease.gl.business.home.teammessage.holder

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceim.business.game.attach.GameAttachment
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity
import com.netease.gl.serviceim.business.game.model.GameGroupEntity
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper
import com.netease.gl.serviceim.cache.GangDataCache
import com.netease.gl.serviceim.entity.RoleRecentContact
import com.netease.xcrash.Util

open class RecentGameGroupMsgVH constructor(root: View) : RecentGameGangMsgVH(root) {
    override fun updateName(it: RecentContact) {
        super.updateName(it)
        tvNickname?.text = if (gangEntity != null) gangEntity!!.getName() else Util.d("")
    }

    @SuppressLint("CheckResult")
    override fun loadPortrait(recent: RecentContact?) {
        val contactId = recent?.contactId
        if (contactId != null) {
            val gameRole = GlGameChatHelper.parsePeerRole(contactId)
            val group = GangDataCache.getInstance().getGameGroup(gameRole.appKey, gameRole.server, gameRole.role)
            if (group != null && !TextUtils.isEmpty(group.avatar)) {
                avatar?.setAvatar(group.avatar)
            } else {
                Sdks.serviceConfigSdk.appInfoManager().getAppInfoByKeyRx(group?.appKey)
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe {
                        avatar?.setAvatar(it!!.icon)
                    }
            }
        }
    }

    override fun initGameEntity(recent: RecentContact) {
        if (recent.contactId != boundContactId) {
            boundContactId = recent.contactId
            gangEntity = null
            senderRole = null
        }
        if (recent is RoleRecentContact) {
            gangEntity = recent.gangEntity
            senderRole = recent.senderRole
        }

        if (gangEntity == null) {
            val gameRole = GlGameChatHelper.parsePeerRole(recent.contactId)
            val group = GangDataCache.getInstance().getGameGroup(gameRole.appKey, gameRole.server, gameRole.role)

            if (group == null) {
                GangDataCache.getInstance().queryGameGroup(
                    gameRole.appKey, gameRole.server, gameRole.role,
                    object : SimpleCallback<GameGroupEntity> {
                        override fun onResult(
                            success: Boolean,
                            result: GameGroupEntity?,
                            extra: Int,
                        ) {
                            if (result != null && recent.contactId == boundContactId) {
                                gangEntity = result
                                adapter.notifyItemChanged(adapterPosition)
                            }
                        }
                    })
            } else {
                gangEntity = group
            }
        }

        if (senderRole == null) {
            val attachment = recent.attachment as? GameAttachment
            attachment?.apply {
                val role = sender
                senderRole = Sdks.serviceUserSdk.chatRoleDataCache().getChatRole(role.appKey, role.server, role.role)
                if (senderRole == null) {
                    senderRole = role
                    Sdks.serviceUserSdk.chatRoleDataCache().fetchChatRole(
                        role.appKey, role.server, role.role,
                        object : SimpleCallback<ChatRoleEntity> {
                            override fun onResult(
                                success: Boolean,
                                result: ChatRoleEntity?,
                                extra: Int,
                            ) {
                                if (result != null && recent.contactId == boundContactId) {
                                    if (TextUtils.isEmpty(result.nick) && senderRole != null && !TextUtils.isEmpty(
                                            senderRole?.nick)
                                    ) {
                                        result.nick = senderRole?.nick
                                    }
                                    senderRole = result
                                    adapter.notifyItemChanged(adapterPosition)
                                }
                            }
                        })
                }
            }
        }
    }
}
