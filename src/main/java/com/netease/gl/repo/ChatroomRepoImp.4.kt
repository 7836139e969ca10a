package com.netease.gl.repo

import be.m_2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.business.chatroom.proto.SetGameCardOrderAndVisibilityProto
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.gl.serviceim.business.chatroom.model.ChannelGroup
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMemberProfile
import com.netease.gl.serviceim.net.chatroom.ChatRoomUnpinMsgProto
import com.netease.gl.serviceim.net.chatroom.ChatroomMemberInfoProto
import com.netease.gl.serviceim.net.chatroom.ChatroomMemberProfileProto
import com.netease.gl.serviceim.net.chatroom.ChatroomMemberProto
import com.netease.gl.serviceim.net.chatroom.ChatroomProfileSetProto
import com.netease.gl.serviceim.net.chatroom.ChatroomQuitProto
import com.netease.gl.serviceim.net.chatroom.ChatroomRemoveMemberProto
import com.netease.gl.serviceim.net.chatroom.SaveTabListBackupProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelAddManagerProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelAllSilenceProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelBlackUserAddProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelGroupAddOrUpdateProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelMuteUserAddProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelProfileSetProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelQuitProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelRemoveManagerProto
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
    companion object {
        // Robust hotfix hook: when a patch is loaded, each proxied method returns the patch's result instead.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private fun queryMemberListLambda(proto: ChatroomMemberProto): GLResult<Pair<List<ChatroomMember>?, List<ChatroomMember>?>> = PatchProxy.proxy(arrayOf<Any>(proto), null, changeQuickRedirect, true, 81115, arrayOf<Class<*>>(ChatroomMemberProto::class.java), GLResult::class.java).run { if (isSupported) { result as GLResult<Pair<List<ChatroomMember>?, List<ChatroomMember>?>> } else{
            GLResult(proto.result, proto.administratorList to proto.memberList) }
        }

        private fun queryMemberProfileLambda(proto: ChatroomMemberProfileProto): ChatroomMemberProfile = PatchProxy.proxy(arrayOf<Any>(proto), null, changeQuickRedirect, true, 81139, arrayOf<Class<*>>(ChatroomMemberProfileProto::class.java), ChatroomMemberProfile::class.java).run { if (isSupported) { result as ChatroomMemberProfile } else{
            proto.profile
        } }
        private fun queryMyInfoLambda(proto: ChatroomMemberInfoProto): ChatroomMember = PatchProxy.proxy(arrayOf<Any>(proto), null, changeQuickRedirect, true, 81109, arrayOf<Class<*>>(ChatroomMemberInfoProto::class.java), ChatroomMember::class.java).run { if (isSupported) { result as ChatroomMember } else{
          proto.memberInfo
        } }

        private fun quitChannelLambda(chatroomId: String, channelId: String, proto: ChannelQuitProto): GLProtoResult = PatchProxy.proxy(arrayOf<Any>(chatroomId, channelId, proto), null, changeQuickRedirect, true, 81108, arrayOf<Class<*>>(String::class.java, String::class.java, ChannelQuitProto::class.java), GLProtoResult::class.java).run { if (isSupported) { result as GLProtoResult } else{
            if (proto.result.isSuccess) {
                RepoHelper.getChatExtRepo()?.removeJoinedChannel(chatroomId, channelId)
            }
            proto.result
        } }

        private fun quitChatroomLambda(chatroomId: String, proto: ChatroomQuitProto): GLProtoResult = PatchProxy.proxy(arrayOf<Any>(chatroomId, proto), null, changeQuickRedirect, true, 81107, arrayOf<Class<*>>(String::class.java, ChatroomQuitProto::class.java), GLProtoResult::class.java).run { if (isSupported) { result as GLProtoResult } else{
            if (proto.result.isSuccess) {
                RepoHelper.getChatExtRepo()?.removeJoinedChatRoom(chatroomId)
            }
            proto.result
        } }

        private fun removeChannelManagerLambda(proto: ChannelRemoveManagerProto): GLProtoResult = PatchProxy.proxy(arrayOf<Any>(proto), null, changeQuickRedirect, true, 81121, arrayOf<Class<*>>(ChannelRemoveManagerProto::class.java), GLProtoResult::class.java).run { if (isSupported) { result as GLProtoResult } else{
            proto.result
        } }
        private fun removeMemberLambda(proto: ChatroomRemoveMemberProto): GLProtoResult = PatchProxy.proxy(arrayOf<Any>(proto), null, changeQuickRedirect, true, 81112, arrayOf<Class<*>>(ChatroomRemoveMemberProto::class.java), GLProtoResult::class.java).run { if (isSupported) { result as GLProtoResult } else{
            proto.result
        } }
        private fun saveTabListBackupLambda(proto: SaveTabListBackupProto): Boolean = PatchProxy.proxy(arrayOf<Any>(proto), null, changeQuickRedirect, true, 81153, arrayOf<Class<*>>(SaveTabListBackupProto::class.java), Boolean::class.javaObjectType).run { if (isSupported) { result as Boolean } else{
            proto.result.isSuccess
        } }
        private fun saveTabListBackupErrorLambda(e: Throwable): Boolean = PatchProxy.proxy(arrayOf<Any?>(e), null, changeQuickRedirect, true, 81154, arrayOf<Class<*>>(Throwable::class.java), Boolean::class.javaObjectType).run { if (isSupported) { result as Boolean } else{
            false
        } }
        private fun searchChannelBlackUserListLambda(proto: ChannelSearchBlackUserProto): GLResult<List<String>?> = PatchProxy.proxy(arrayOf<Any>(proto), null, changeQuickRedirect, true, 81141, arrayOf<Class<*>>(ChannelSearchBlackUserProto::class.java), GLResult::class.java).run { if (isSupported) { result as GLResult<List<String>?> } else{
            GLResult(proto.result, proto.blackUserList?.toList())
        } }
        private fun searchChannelMuteUserListLambda(proto: ChannelSearchMuteUserProto): GLResult<List<String>?> = PatchProxy.proxy(arrayOf<Any>(proto), null, changeQuickRedirect, true, 81143, arrayOf<Class<*>>(ChannelSearchMuteUserProto::class.java), GLResult::class.java).run { if (isSupported) { result as GLResult<List<String>?> } else{
            GLResult(proto.result, proto.mutedUserList?.toList())
        } }
        private fun setChannelIconLambda(proto: ChannelSetIconProto): GLProtoResult = PatchProxy.proxy(arrayOf<Any>(proto), null, changeQuickRedirect, true, 81149, arrayOf<Class<*>>(ChannelSetIconProto::class.java), GLProtoResult::class.java).run { if (isSupported) { result as GLProtoResult } else{
            proto.result
        } }
        private fun setChannelIntroductionLambda(proto: ChannelSetIntroductionProto): GLProtoResult = PatchProxy.proxy(arrayOf<Any>(proto), null, changeQuickRedirect, true, 81155, arrayOf<Class<*>>(ChannelSetIntroductionProto::class.java), GLProtoResult::class.java).run { if (isSupported) { result as GLProtoResult } else{
            proto.result
        } }
        private fun setChannelLinkLambda(proto: ChannelSetLinkProto): GLProtoResult = PatchProxy.proxy(arrayOf<Any>(proto), null, changeQuickRedirect, true, 81150, arrayOf<Class<*>>(ChannelSetLinkProto::class.java), GLProtoResult::class.java).run { if (isSupported) { result as GLProtoResult } else{
            proto.result
        } }
        private fun setChannelNameLambda(proto: ChannelSetNameProto): GLProtoResult = PatchProxy.proxy(arrayOf<Any>(proto), null, changeQuickRedirect, true, 81148, arrayOf<Class<*>>(ChannelSetNameProto::class.java), GLProtoResult::class.java).run { if (isSupported) { result as GLProtoResult } else{
            proto.result
        } }
        private fun setChatroomMemberProfileLambda(proto: ChatroomProfileSetProto): GLProtoResult = PatchProxy.proxy(arrayOf<Any>(proto), null, changeQuickRedirect, true, 81135, arrayOf<Class<*>>(ChatroomProfileSetProto::class.java), GLProtoResult::class.java).run { if (isSupported) { result as GLProtoResult } else{
            proto.result
        } }
        private fun setGameCardOrderAndVisibilityLambda(proto: SetGameCardOrderAndVisibilityProto): GLProtoResult = PatchProxy.proxy(arrayOf<Any>(proto), null, changeQuickRedirect, true, 81175, arrayOf<Class<*>>(SetGameCardOrderAndVisibilityProto::class.java), GLProtoResult::class.java).run { if (isSupported) { result as GLProtoResult } else{
            proto.result
        } }

        private fun setNewChatroomMemberProfileLambda(proto: ChannelProfileSetProto): GLProtoResult = PatchProxy.proxy(arrayOf<Any>(proto), null, changeQuickRedirect, true, 81136, arrayOf<Class<*>>(ChannelProfileSetProto::class.java), GLProtoResult::class.java).run { if (isSupported) { result as GLProtoResult } else{
            proto.result
        } }
        private fun silenceAllLambda(proto: ChannelAllSilenceProto): GLProtoResult = PatchProxy.proxy(arrayOf<Any>(proto), null, changeQuickRedirect, true, 81114, arrayOf<Class<*>>(ChannelAllSilenceProto::class.java), GLProtoResult::class.java).run { if (isSupported) { result as GLProtoResult } else{
            proto.result
        } }

        private fun unpinMsgLambda(proto: ChatRoomUnpinMsgProto): GLResult<ChatRoomUnpinMsgProto> = PatchProxy.proxy(arrayOf<Any>(proto), null, changeQuickRedirect, true, 81172, arrayOf<Class<*>>(ChatRoomUnpinMsgProto::class.java), GLResult::class.java).run { if (isSupported) { result as GLResult<ChatRoomUnpinMsgProto> } else{
            GLResult(proto.result, proto)
        } }

        private fun updateChannelGroupLambda(proto: ChannelGroupAddOrUpdateProto): ChannelGroup = PatchProxy.proxy(arrayOf<Any>(proto), null, changeQuickRedirect, true, 81110, arrayOf<Class<*>>(ChannelGroupAddOrUpdateProto::class.java), ChannelGroup::class.java).run { if (isSupported) { result as ChannelGroup } else{
            proto.channelGroup
        } }
    }

    override fun addChannelBlackUser(chatroomId : String, channelId : String, black : Boolean, muteList: List<String>): m_2<ChannelBlackUserAddProto>  = PatchProxy.proxy(arrayOf<Any>(chatroomId, channelId, (if (black) 1 else 0).toByte(), muteList), this, changeQuickRedirect, false, 81044, arrayOf<Class<*>>(String::class.java, String::class.java, Boolean::class.java, List::class.java), m_2::class.java).run { if (isSupported) { result as m_2<ChannelBlackUserAddProto> } else{
        protoExecutor.rxExecute(ChannelBlackUserAddProto(chatroomId,channelId, black, muteList.toList()))
    } }

    override fun addChannelManager(chatroomId: String, muteList: List<String>): m_2<GLProtoResult> = PatchProxy.proxy(arrayOf<Any>(chatroomId, muteList), this, changeQuickRedirect, false, 81018, arrayOf<Class<*>>(String::class.java, List::class.java), m_2::class.java).run { if (isSupported) { result as m_2<GLProtoResult> } else{
        protoExecutor.rxExecute(ChannelAddManagerProto(chatroomId, muteList.toList())).x0 { ChatroomRepoImp.addChannelManagerLambda(it) }
    } }

    override fun addChannelMuteUser(chatroomId: String?, channelId : String?, mute: Boolean, muteTime : Int, muteUnit : String?, muteList: List<String>?): m_2<GLProtoResult> = PatchProxy.proxy(arrayOf<Any?>(chatroomId, channelId, (if (mute) 1 else 0).toByte(), muteTime, muteUnit, muteList), this, changeQuickRedirect, false, 81056, arrayOf<Class<*>>(String::class.java, String::class.java, Boolean::class.java, Int::class.java, String::class.java, List::class.java), m_2::class.java).run { if (isSupported) { result as m_2<GLProtoResult> } else{
        protoExecutor.rxExecute(ChannelMuteUserAddProto(chatroomId,channelId,mute, muteTime, muteUnit, muteList)).x0 { ChatroomRepoImp.addChannelMuteUserLambda(it) }
    } }
}
