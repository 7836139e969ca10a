package com.netease.gl.repo

import be.m_2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.business.chatroom.proto.GameCardUserActivateSetProto
import com.netease.gl.business.chatroom.proto.SetGameCardOrderAndVisibilityProto
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.gl.serviceim.business.chatroom.model.BlackMember
import com.netease.gl.serviceim.business.chatroom.model.ChannelGroup
import com.netease.gl.serviceim.business.chatroom.model.MsgTabBackupItem
import com.netease.gl.serviceim.business.chatroom.model.MuteMember
import com.netease.gl.serviceim.entity.chatroom.GameRoleCardEntity
import com.netease.gl.serviceim.net.chatroom.ChatRoomUnpinMsgProto
import com.netease.gl.serviceim.net.chatroom.ChatroomProfileSetProto
import com.netease.gl.serviceim.net.chatroom.ChatroomRemoveMemberProto
import com.netease.gl.serviceim.net.chatroom.ChatroomSearchProto
import com.netease.gl.serviceim.net.chatroom.SaveTabListBackupProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelAllSilenceProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelGroupAddOrUpdateProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelMuteUserRemoveProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelProfileSetProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelSearchBlackUserProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelSearchMuteUserProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelSetIconProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelSetIntroductionProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelSetLinkProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelSetNameProto
import com.netease.gl.serviceim.repo.ChatroomRepo
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult

class ChatroomRepoImp : UserRepoImp(), ChatroomRepo {

    override fun removeMember(type: String, accids: List<String>): m_2<GLProtoResult> {
        val changeQuickRedirect = Companion.changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf<Any?>(type, accids),
            this,
            changeQuickRedirect,
            false,
            81007,
            arrayOf<Class<*>?>(
                String::class.java,
                List::class.java
            ),
            m_2::class.java
        )
        if (result.isSupported) {
            return result.result as m_2<GLProtoResult>
        }
        val executor = protoExecutor
        return executor.rxExecute(
            ChatroomRemoveMemberProto(
                type = type,
                accids = accids
            )
        ).x0 { proto: ChatroomRemoveMemberProto ->
            `removeMember$lambda$9`(
                proto
            )
        }
    }

    override fun setChatroomMemberProfile(roomId: String?, account: String?, avatarUrl: String?, nick: String?): m_2<GLProtoResult> {
        val changeQuickRedirect = Companion.changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf<Any?>(roomId, account, avatarUrl, nick),
            this,
            changeQuickRedirect,
            false,
            81040,
            arrayOf<Class<*>?>(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java
            ),
            m_2::class.java
        )
        if (result.isSupported) {
            return result.result as m_2<GLProtoResult>
        }
        val executor = protoExecutor
        return executor.rxExecute(
            ChatroomProfileSetProto(
                account = account,
                avatar = avatarUrl,
                momoId = roomId,
                nick_id = nick
            )
        ).x0 { proto: ChatroomProfileSetProto ->
            `setChatroomMemberProfile$lambda$37`(
                proto
            )
        }
    }

    override fun setNewChatroomMemberProfile(roomId: String?, account: String?, avatarUrl: String?, nick: String?): m_2<GLProtoResult> {
        val changeQuickRedirect = Companion.changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf<Any?>(roomId, account, avatarUrl, nick),
            this,
            changeQuickRedirect,
            false,
            81041,
            arrayOf<Class<*>?>(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java
            ),
            m_2::class.java
        )
        if (result.isSupported) {
            return result.result as m_2<GLProtoResult>
        }
        val executor = protoExecutor
        return executor.rxExecute(
            ChannelProfileSetProto(
                account = account,
                avatar = avatarUrl,
                momoId = roomId,
                nick_id = nick
            )
        ).x0 { proto: ChannelProfileSetProto ->
            `setNewChatroomMemberProfile$lambda$38`(
                proto
            )
        }
    }

    override fun setGameCardOrderAndVisibility(gameCardList: List<GameRoleCardEntity>): m_2<GLProtoResult> {
        val changeQuickRedirect = Companion.changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf<Any?>(gameCardList),
            this,
            changeQuickRedirect,
            false,
            81090,
            arrayOf<Class<*>?>(List::class.java),
            m_2::class.java
        )
        if (result.isSupported) {
            return result.result as m_2<GLProtoResult>
        }
        val executor = protoExecutor
        return executor.rxExecute(SetGameCardOrderAndVisibilityProto(gameCardList))
            .x0 { proto: SetGameCardOrderAndVisibilityProto ->
                `setGameCardOrderAndVisibility$lambda$84`(
                    proto
                )
            }
    }

    override fun setUserGameCardActivateSync(isActive: Boolean): Boolean {
        // The patch dispatcher receives booleans boxed as Byte (1 or 0)
        val activeFlag = (if (isActive) 1 else 0).toByte()
        val changeQuickRedirect = Companion.changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf<Any?>(activeFlag),
            this,
            changeQuickRedirect,
            false,
            81086,
            arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType),
            Boolean::class.javaPrimitiveType
        )
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            protoExecutor.executeSynchronous(GameCardUserActivateSetProto(isActive)).activateResult
        }
    }

    override fun silenceAll(roomId: String, silence: Boolean): m_2<GLProtoResult> {
        val silenceFlag = (if (silence) 1 else 0).toByte()
        val changeQuickRedirect = Companion.changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf<Any?>(roomId, silenceFlag),
            this,
            changeQuickRedirect,
            false,
            81009,
            arrayOf<Class<*>?>(
                String::class.java,
                Boolean::class.javaPrimitiveType
            ),
            m_2::class.java
        )
        if (result.isSupported) {
            return result.result as m_2<GLProtoResult>
        }
        val executor = protoExecutor
        return executor.rxExecute(
            ChannelAllSilenceProto(
                momoId = roomId, silence = silence
            )
        ).x0 { proto: ChannelAllSilenceProto ->
            `silenceAll$lambda$11`(
                proto
            )
        }
    }

    override fun updateChannelGroup(roomId: String?, pinyinName: String, name: String): m_2<ChannelGroup> {
        val changeQuickRedirect = Companion.changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf<Any?>(roomId, pinyinName, name),
            this,
            changeQuickRedirect,
            false,
            81005,
            arrayOf<Class<*>?>(
                String::class.java,
                String::class.java,
                String::class.java
            ),
            m_2::class.java
        )
        if (result.isSupported) {
            return result.result as m_2<ChannelGroup>
        }
        val executor = protoExecutor
        return executor.rxExecute(
            ChannelGroupAddOrUpdateProto(
                popName = name, pinyinName = pinyinName, momoId = roomId
            )
        ).x0 { proto: ChannelGroupAddOrUpdateProto ->
            `updateChannelGroup$lambda$7`(
                proto
            )
        }
    }

    override fun searchChatroom(url: String, page: Int, pageSize: Int): m_2<ChatroomSearchProto> {
        val changeQuickRedirect = Companion.changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf<Any?>(url, page, pageSize),
            this,
            changeQuickRedirect,
            false,
            81026,
            arrayOf<Class<*>?>(
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType
            ),
            m_2::class.java
        )
        return if (result.isSupported) {
            result.result as m_2<ChatroomSearchProto>
        } else protoExecutor.rxExecute(ChatroomSearchProto(url, page, pageSize))
    }

    override fun setChannelLink(roomId: String?, channelLink: String?): m_2<GLProtoResult> {
        val changeQuickRedirect = Companion.changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf<Any?>(roomId, channelLink),
            this,
            changeQuickRedirect,
            false,
            81061,
            arrayOf<Class<*>?>(
                String::class.java,
                String::class.java
            ),
            m_2::class.java
        )
        if (result.isSupported) {
            return result.result as m_2<GLProtoResult>
        }
        val executor = protoExecutor
        return executor.rxExecute(ChannelSetLinkProto(momoId = roomId, link = channelLink))
            .x0 { proto: ChannelSetLinkProto ->
                `setChannelLink$lambda$52`(
                    proto
                )
            }
    }

    override fun setChannelIntroduction(roomId: String, channelIntro: String?): m_2<GLProtoResult> {
        val changeQuickRedirect = Companion.changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf<Any?>(roomId, channelIntro),
            this,
            changeQuickRedirect,
            false,
            81066,
            arrayOf<Class<*>?>(
                String::class.java,
                String::class.java
            ),
            m_2::class.java
        )
        if (result.isSupported) {
            return result.result as m_2<GLProtoResult>
        }
        val executor = protoExecutor
        return executor.rxExecute(
            ChannelSetIntroductionProto(
                momoId = roomId, introduction = channelIntro
            )
        ).x0 { proto: ChannelSetIntroductionProto ->
            `setChannelIntroduction$lambda$62`(
                proto
            )
        }
    }

    override fun setChannelIcon(roomId: String?, channelIcon: String?): m_2<GLProtoResult> {
        val changeQuickRedirect = Companion.changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf<Any?>(roomId, channelIcon),
            this,
            changeQuickRedirect,
            false,
            81060,
            arrayOf<Class<*>?>(
                String::class.java,
                String::class.java
            ),
            m_2::class.java
        )
        if (result.isSupported) {
            return result.result as m_2<GLProtoResult>
        }
        val executor = protoExecutor
        return executor.rxExecute(ChannelSetIconProto(momoId = roomId, icon = channelIcon))
            .x0 { proto: ChannelSetIconProto ->
                `setChannelIcon$lambda$51`(
                    proto
                )
            }
    }

    override fun setChannelName(roomId: String?, channelName: String?): m_2<GLProtoResult> {
        val changeQuickRedirect = Companion.changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf<Any?>(roomId, channelName),
            this,
            changeQuickRedirect,
            false,
            81059,
            arrayOf<Class<*>?>(
                String::class.java,
                String::class.java
            ),
            m_2::class.java
        )
        if (result.isSupported) {
            return result.result as m_2<GLProtoResult>
        }
        val executor = protoExecutor
        return executor.rxExecute(ChannelSetNameProto(momoId = roomId, name = channelName))
            .x0 { proto: ChannelSetNameProto ->
                `setChannelName$lambda$50`(
                    proto
                )
            }
    }

    override fun searchChannelMuteUserList(
        channelId: String?,
        version: String?,
        beginTime: String?,
        page: Int,
        pageSize: Int,
        refresh: Boolean
    ): m_2<GLResult<List<MuteMember>>> {
        val refreshFlag = (if (refresh) 1 else 0).toByte()
        val changeQuickRedirect = Companion.changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf<Any?>(channelId, version, beginTime, page, pageSize, refreshFlag),
            this,
            changeQuickRedirect,
            false,
            81053,
            arrayOf<Class<*>?>(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType
            ),
            m_2::class.java
        )
        return if (result.isSupported) {
            result.result as m_2<GLResult<List<MuteMember>>>
        } else {
            protoExecutor.rxExecute(
                ChannelSearchMuteUserProto(channelId, version, beginTime, refresh, page, pageSize)
            ).x0 { proto: ChannelSearchMuteUserProto ->
                `searchChannelMuteUserList$lambda$45`(
                    proto
                )
            }
        }
    }

    override fun removeChannelMuteUser(
        channelId: String?,
        version: String?,
        refresh: Boolean,
        accidList: List<String>?
    ): m_2<ChannelMuteUserRemoveProto> {
        val refreshFlag = (if (refresh) 1 else 0).toByte()
        val changeQuickRedirect = Companion.changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf<Any?>(channelId, version, refreshFlag, accidList),
            this,
            changeQuickRedirect,
            false,
            81055,
            arrayOf<Class<*>?>(
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                List::class.java
            ),
            m_2::class.java
        )
        return if (result.isSupported) {
            result.result as m_2<ChannelMuteUserRemoveProto>
        } else protoExecutor.rxExecute(
            ChannelMuteUserRemoveProto(
                momoId = channelId, version = version, isReset = refresh, accids = accidList
            )
        )
    }

    override fun searchChannelBlackUserList(
        channelId: String?,
        version: String?,
        beginTime: String?,
        page: Int,
        pageSize: Int,
        refresh: Boolean
    ): m_2<GLResult<List<BlackMember>>> {
        val refreshFlag = (if (refresh) 1 else 0).toByte()
        val changeQuickRedirect = Companion.changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf<Any?>(channelId, version, beginTime, page, pageSize, refreshFlag),
            this,
            changeQuickRedirect,
            false,
            81050,
            arrayOf<Class<*>?>(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType
            ),
            m_2::class.java
        )
        return if (result.isSupported) {
            result.result as m_2<GLResult<List<BlackMember>>>
        } else {
            protoExecutor.rxExecute(
                ChannelSearchBlackUserProto(channelId, version, beginTime, refresh, page, pageSize)
            ).x0 { proto: ChannelSearchBlackUserProto ->
                `searchChannelBlackUserList$lambda$43`(
                    proto
                )
            }
        }
    }

    override fun saveTabListBackup(backupList: List<MsgTabBackupItem>): m_2<Boolean> {
        val changeQuickRedirect = Companion.changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf<Any?>(backupList),
            this,
            changeQuickRedirect,
            false,
            81065,
            arrayOf<Class<*>?>(List::class.java),
            m_2::class.java
        )
        if (result.isSupported) {
            return result.result as m_2<Boolean>
        }
        return protoExecutor.rxExecute(SaveTabListBackupProto(backupList))
            .x0 { proto: SaveTabListBackupProto -> `saveTabListBackup$lambda$60`(proto) }
            .I0 { e: Throwable -> `saveTabListBackup$lambda$61`(e) }
    }

    override fun unpinMsg(roomId: String?, threadId: String?, messageId: Long?): m_2<GLResult<ChatRoomUnpinMsgProto>> {
        val changeQuickRedirect = Companion.changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf<Any?>(roomId, threadId, messageId),
            this,
            changeQuickRedirect,
            false,
            81084,
            arrayOf<Class<*>?>(
                String::class.java,
                String::class.java,
                Long::class.javaObjectType
            ),
            m_2::class.java
        )
        return if (result.isSupported) {
            result.result as m_2<GLResult<ChatRoomUnpinMsgProto>>
        } else if (threadId == null || threadId.isBlank() || roomId == null || roomId.isBlank() || messageId == null) m_2.w0(
            GLResult(GLProtoResult.UNKNOWN)
        ) else {
            protoExecutor.rxExecute(
                ChatRoomUnpinMsgProto(
                    momoId = roomId, thread_id = threadId, msgId = messageId.toLong()
                )
            ).x0 { proto: ChatRoomUnpinMsgProto ->
                `unpinMsg$lambda$81`(
                    proto
                )
            }
        }
    }

    companion object {
        // Hook used by the Robust hot-patch dispatcher
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
