package com.netease.gl.repo

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.annotation.WorkerThread
import androidx.lifecycle.MutableLiveData
import be.m_2
import be.p_2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.business.chatroom.proto.ChatroomApplyListProto
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.business.service.ChatRoomService
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.gl.serviceim.business.chatroom.model.ChannelEntity
import com.netease.gl.serviceim.business.chatroom.model.ChannelGroup
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomMsgRecord
import com.netease.gl.serviceim.net.chatroom.ChatRoomFetchInitDataProto
import com.netease.gl.serviceim.net.chatroom.ChatRoomFetchMentionsProto
import com.netease.gl.serviceim.net.chatroom.ChatroomBySquareProto
import com.netease.gl.serviceim.net.chatroom.ChatroomChannelListProto
import com.netease.gl.serviceim.net.chatroom.JoinedChannelProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelBlackUserListProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelGetAnnouncementProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelInfoProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelMuteUserListProto
import com.netease.gl.serviceim.repo.ChatroomRepo
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class ChatroomRepoImp : UserRepoImp(), ChatroomRepo {

    private var fetchingChatRoomInitData: ConcurrentHashMap<String, Boolean> = ConcurrentHashMap()

    @SuppressLint("CheckResult")
    @WorkerThread
    private fun fetchChatRoomInitData(chatRoom: Chatroom, forceInit: Boolean, defaultChannel: Channel? = null) {
        synchronized(this) {
            val patchRedirect = changeQuickRedirect
            val patchArgs = arrayOfNulls<Any>(3)
            patchArgs[0] = chatRoom
            patchArgs[1] = if (forceInit) 1.toByte() else 0.toByte()
            patchArgs[2] = defaultChannel
            val patchObj: Any? = this
            val patchInfo = arrayOf<Class<*>>(Chatroom::class.java, Boolean::class.javaPrimitiveType!!, Channel::class.java)
            if (PatchProxy.proxy(patchArgs, patchObj, patchRedirect, false, 81062, patchInfo, Void.TYPE).isSupported) {
                return
            }
            try {
                if (fetchingChatRoomInitData[chatRoom.serverId] == true) {
                    return
                }
                if (!forceInit) {
                    val chatExtRepo = RepoHelper.getChatExtRepo()
                    val msgCount = chatExtRepo?.queryMsgRecordCountFromDB(chatRoom.serverId) ?: 0
                    if (msgCount > 0) {
                        LogUtil.d(Util.d(""), Util.d("") + chatRoom.name)
                        return
                    }
                }
                LogUtil.d(Util.d(""), Util.d("") + chatRoom.name)
                fetchingChatRoomInitData[chatRoom.serverId] = true
                ChatRoomManager.setMessageRecordIniting(true)
                if (chatRoom.channelGroups.isNullOrEmpty()) {
                    if (Sdks.getServiceConfig().abtestHelper().isIMV2) {
                        LogUtil.d(Util.d(""), Util.d(""))
                        val chatroomSquareProto =
                            protoExecutor.executeSynchronous(JoinedChannelProto())
                        if (chatroomSquareProto.result.isSuccess) {
                            chatRoom.channelGroups =
                                chatroomSquareProto.chatRoomList?.find { TextUtils.equals(it.serverId, chatRoom.serverId) }?.channelGroups
                        }
                    } else {
                        LogUtil.d(Util.d(""), Util.d(""))
                        val groupList = queryChannelGroupListSync(chatRoom.serverId)
                        if (groupList.result.isSuccess) {
                            chatRoom.channelGroups = groupList.groupList
                        }
                    }
                }
                if (chatRoom.channelGroups.isNullOrEmpty() && defaultChannel != null) {
                    val singleChannel = arrayListOf(ChannelGroup("", "", arrayListOf(defaultChannel)))
                    chatRoom.channelGroups = singleChannel
                }
                val channelGroups = chatRoom.channelGroups
                val msgIds = arrayListOf<String>()

                channelGroups?.filterNotNull()?.forEach {
                    it.channelList?.forEach {
                        it?.channelId?.let { channelId -> msgIds.add(channelId) }
                    }
                }
                if (msgIds.isEmpty()) {
                    fetchingChatRoomInitData[chatRoom.serverId] = false
                    ChatRoomManager.setMessageRecordIniting(false)
                    return
                }
                val proto = protoExecutor.executeSynchronous(ChatRoomFetchInitDataProto(chatRoom.serverId, msgIds, uid
                        ?: ""))
                val msgInfoList = arrayListOf<ChatRoomMsgRecord>()
                proto.initInfoList?.forEach {
                    val recordInfo = ChatRoomMsgRecord()
                    recordInfo.serverId = it.serverId
                    recordInfo.channelId = it.channelId
                    recordInfo.readMsgId = it.readMsgId
                    ChatRoomManager.handleMsgRecordInternal(recordInfo)
                    msgInfoList.add(recordInfo)
                }
                GlSharePreferencesUtil.putBoolean(AppProfile.getContext(), String.format(Util.d(""), uid
                        ?: "", chatRoom.serverId), true)
                fetchingChatRoomInitData[chatRoom.serverId] = false
                ChatRoomManager.setMessageRecordIniting(false)
                if (msgInfoList.any { it.maxMsgId > 0 }) {
                    //消息有变化通知消息更新
                    ChatRoomService.getInstance().notifyChatRoomMsgRecordChange(msgInfoList)
                }
                ChatRoomService.getInstance().notifyChatRoomRecordsInitSuccess(chatRoom.serverId)
            } catch (e: Exception) {
                LogUtil.e(Util.d(""), Util.d("") + e.toString())
                fetchingChatRoomInitData[chatRoom.serverId] = false
                ChatRoomManager.setMessageRecordIniting(false)
            }
        }
    }

    companion object {
        // Hotfix redirect, assigned at runtime by Robust patches
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private fun channelBySquareChatroom(data: MutableLiveData<Chatroom>, chatroomRepoImp: ChatroomRepoImp,
                result: ChatroomBySquareProto): p_2<out ChatroomChannelListProto> {
            val patchRedirect = changeQuickRedirect
            val patchArgs = arrayOfNulls<Any>(3)
            patchArgs[0] = data
            patchArgs[1] = chatroomRepoImp
            patchArgs[2] = result
            val patchObj: Any? = null
            val patchInfo = arrayOf<Class<*>>(MutableLiveData::class.java, ChatroomRepoImp::class.java, ChatroomBySquareProto::class.java)
            val patchResult: PatchProxyResult = PatchProxy.proxy(patchArgs, patchObj, patchRedirect, true, 81159, patchInfo,
                    p_2::class.java)
            if (patchResult.isSupported) {
                return patchResult.result as p_2<out ChatroomChannelListProto>
            }
            return result.chatrooms?.takeIf { it.isNotEmpty() }?.let {
                val selectChatroom = it[0]
                data.postValue(selectChatroom)
                chatroomRepoImp.queryChannelGroupList(selectChatroom.serverId)
            } ?: m_2.w0(null)
        }

        private fun fetchMentionsResult(result: ChatRoomFetchMentionsProto): List<*> {
            val patchRedirect = changeQuickRedirect
            val patchArgs = arrayOfNulls<Any>(1)
            patchArgs[0] = result
            val patchObj: Any? = null
            val patchInfo = arrayOf<Class<*>>(ChatRoomFetchMentionsProto::class.java)
            val patchResult: PatchProxyResult = PatchProxy.proxy(patchArgs, patchObj, patchRedirect, true, 81138, patchInfo,
                    MutableList::class.java)
            if (patchResult.isSupported) {
                return patchResult.result as List<*>
            }
            return result.mentionInfoList ?: ArrayList<Any>()
        }

        private fun channelBySquareGroups(result: ChatroomChannelListProto): p_2<out List<ChannelGroup>> {
            val patchRedirect = changeQuickRedirect
            val patchArgs = arrayOfNulls<Any>(1)
            patchArgs[0] = result
            val patchObj: Any? = null
            val patchInfo = arrayOf<Class<*>>(ChatroomChannelListProto::class.java)
            val patchResult: PatchProxyResult = PatchProxy.proxy(patchArgs, patchObj, patchRedirect, true, 81160, patchInfo,
                    p_2::class.java)
            if (patchResult.isSupported) {
                return patchResult.result as p_2<out List<ChannelGroup>>
            }
            return result.groupList?.takeIf { it.isNotEmpty() }?.let { m_2.w0(it) } ?:
                m_2.w0(Collections.emptyList<ChannelGroup>())
        }

        private fun channelInfoResult(result: ChannelInfoProto): GLResult<Pair<Channel?, List<ChatroomMember>?>> {
            val patchRedirect = changeQuickRedirect
            val patchArgs = arrayOfNulls<Any>(1)
            patchArgs[0] = result
            val patchObj: Any? = null
            val patchInfo = arrayOf<Class<*>>(ChannelInfoProto::class.java)
            val patchResult: PatchProxyResult = PatchProxy.proxy(patchArgs, patchObj, patchRedirect, true, 81103, patchInfo,
                    GLResult::class.java)
            if (patchResult.isSupported) {
                return patchResult.result as GLResult<Pair<Channel?, List<ChatroomMember>?>>
            }
            if (result.result.isSuccess) {
                RepoHelper.getChatExtRepo()?.insertChannel(ChannelEntity(result.channel?.channelId ?: Util.d(""),
                        result.channel, result.managerList?.toList()))
            }
            return GLResult(result.result, result.channel to result.managerList?.toList())
        }

        private fun channelAnnouncementResult(result: ChannelGetAnnouncementProto): GLResult<*> {
            val patchRedirect = changeQuickRedirect
            val patchArgs = arrayOfNulls<Any>(1)
            patchArgs[0] = result
            val patchObj: Any? = null
            val patchInfo = arrayOf<Class<*>>(ChannelGetAnnouncementProto::class.java)
            val patchResult: PatchProxyResult = PatchProxy.proxy(patchArgs, patchObj, patchRedirect, true, 81147, patchInfo,
                    GLResult::class.java)
            if (patchResult.isSupported) {
                return patchResult.result as GLResult<*>
            }

            return GLResult(result.result, result.channelAnnouncement)
        }

        private fun channelBlackUserListResult(result: ChannelBlackUserListProto): GLResult<List<*>?> {
            val patchRedirect = changeQuickRedirect
            val patchArgs = arrayOfNulls<Any>(1)
            patchArgs[0] = result
            val patchObj: Any? = null
            val patchInfo = arrayOf<Class<*>>(ChannelBlackUserListProto::class.java)
            val patchResult: PatchProxyResult = PatchProxy.proxy(patchArgs, patchObj, patchRedirect, true, 81140, patchInfo,
                    GLResult::class.java)
            if (patchResult.isSupported) {
                return patchResult.result as GLResult<List<*>?>
            }
            return GLResult(result.result, result.blackUserList?.toList())
        }

        private fun channelMuteUserListResult(it: ChannelMuteUserListProto): GLResult<List<*>?> {
            val patchRedirect = changeQuickRedirect
            val patchArgs = arrayOfNulls<Any>(1)
            patchArgs[0] = it
            val patchObj: Any? = null
            val patchInfo = arrayOf<Class<*>>(ChannelMuteUserListProto::class.java)
            val patchResult: PatchProxyResult = PatchProxy.proxy(patchArgs, patchObj, patchRedirect, true, 81144, patchInfo,
                    GLResult::class.java)
            if (patchResult.isSupported) {
                return patchResult.result as GLResult<List<*>?>
            }
            return GLResult(it.result, it.muteUserList?.toList())
        }

        private fun chatroomApplyListResult(result: ChatroomApplyListProto): List<*> {
            val patchRedirect = changeQuickRedirect
            val patchArgs = arrayOfNulls<Any>(1)
            patchArgs[0] = result
            val patchObj: Any? = null
            val patchInfo = arrayOf<Class<*>>(ChatroomApplyListProto::class.java)
            val patchResult: PatchProxyResult = PatchProxy.proxy(patchArgs, patchObj, patchRedirect, true, 81186, patchInfo,
                    MutableList::class.java)
            if (patchResult.isSupported) {
                return patchResult.result as List<*>
            }
            return result.chatroomApplyList ?: ArrayList<Any>()
        }
    }
}
