package com.netease.gl.repo

import com.netease.gl.business.chatroom.proto.CardDisplayProto
import com.netease.gl.business.chatroom.proto.ChatRoomGameGuildMemberProto
import com.netease.gl.business.chatroom.proto.ChatroomApplyHandleProto
import com.netease.gl.business.chatroom.proto.ChatroomMemberProfileAccessProto
import com.netease.gl.business.chatroom.proto.D90RoleRankProto
import com.netease.gl.business.chatroom.proto.GameCardManageListProto
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.business.chatroom.model.MsgTabBackup
import com.netease.gl.serviceim.net.chatroom.ChatroomByAppKeyProto
import com.netease.gl.serviceim.net.chatroom.ChatroomByCategoryProto
import com.netease.gl.serviceim.net.chatroom.ChatroomByGangProto
import com.netease.gl.serviceim.net.chatroom.ChatroomByRoleProto
import com.netease.gl.serviceim.net.chatroom.ChatroomByServerIdProto
import com.netease.gl.serviceim.net.chatroom.ChatroomBySquareProto
import com.netease.gl.serviceim.net.chatroom.ChatroomCategoryProto
import com.netease.gl.serviceim.net.chatroom.ChatroomDetailProto
import com.netease.gl.serviceim.net.chatroom.ChatroomImportMember
import com.netease.gl.serviceim.net.chatroom.ChatroomMemberAllProfileProto
import com.netease.gl.serviceim.net.chatroom.ChatroomMemberProfileProto
import com.netease.gl.serviceim.net.chatroom.ChatroomShareInfoProto
import com.netease.gl.serviceim.net.chatroom.GameGuildChatRoomInactiveProto
import com.netease.gl.serviceim.net.chatroom.GameGuildMemberProto
import com.netease.gl.serviceim.net.chatroom.GetTabListBackupProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelGameServerGetByAppKeyProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelHasNewPinProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelIsUserBlackProto
import com.netease.gl.serviceim.net.chatroom.channel.ChannelMuteCountProto
import com.netease.gl.serviceim.repo.ChatroomRepo
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult

class ChatroomRepoImp : UserRepoImp(), ChatroomRepo {

    companion object {
        private fun getChatroomDetail(proto: ChatroomDetailProto): GLResult<*> {
            return GLResult(proto.result, proto.chatRoom)
        }

        private fun getChatroomByAppKey(proto: ChatroomByAppKeyProto): List<Chatroom> {
            return proto.chatrooms
        }

        private fun getChatroomBySquare(proto: ChatroomBySquareProto): List<Chatroom> {
            return proto.chatrooms
        }

        // Caches the returned game server chatrooms before handing them back
        private fun getGameServerChatRoomByAppKeys(proto: ChannelGameServerGetByAppKeyProto): List<Chatroom> {
            proto.chatrooms?.let { ChatRoomManager.saveBindRoleGameServerChatRoom(it) }
            return proto.chatrooms
        }

        private fun getChatroomByGang(proto: ChatroomByGangProto): Chatroom {
            return proto.chatroom
        }

        private fun getChatroomByRole(proto: ChatroomByRoleProto): Chatroom{
            return proto.chatroom ?: Chatroom()
        }

        private fun getChatroomByServerId(proto: ChatroomByServerIdProto): List<Chatroom> {
            return proto.chatrooms
        }

        private fun getChatroomByCategory(proto: ChatroomByCategoryProto): GLResult<*> {
            return GLResult(proto.result, proto.chatrooms)
        }

        private fun getChatroomCategory(proto: ChatroomCategoryProto): GLResult<*> {
            return GLResult(proto.result, proto.categorys)
        }

        private fun getChatroomShareInfo(proto: ChatroomShareInfoProto) :GLResult<*>{
            return GLResult(proto.result, Pair(proto.chatroom, proto.channel))
        }

        private fun getChatroomMemberProfile(proto: ChatroomMemberProfileProto): GLResult<*> {
            return GLResult(proto.result, proto.profile)
        }

        private fun getChatroomMemberAllProfile(proto: ChatroomMemberAllProfileProto): GLResult<*> {
            return GLResult(proto.result, proto.profileList)
        }

        private fun getChatroomMemberProfileAccessible(proto: ChatroomMemberProfileAccessProto): List<*> {
            return proto.profileList
        }

        private fun getGameCardManageList(proto: GameCardManageListProto): List<*> {
            return proto.gameRoleCardEntity
        }

        private fun getChatroomRoleCardDetail(proto: CardDisplayProto) : GLResult<*>{
            return GLResult(proto.result, proto.cardDisplayEntity)
        }

        private fun getMuteCount(proto: ChannelMuteCountProto): Int {
            return proto.count ?: -1
        }

        private fun getGameGuildChatRoomMemberRoleInfo(proto: GameGuildMemberProto): List<*> {
            return proto.memberRoleList ?: mutableListOf()
        }

        private fun getGameGuildChatRoomMember(proto: ChatRoomGameGuildMemberProto): GLResult<*>{
           return GLResult(proto.result, Pair(proto.bindMemberList, proto.unbindMemberList))
        }

        private fun isChannelUserBlack(proto: ChannelIsUserBlackProto): GLResult<*> {
            return GLResult(proto.result, proto.scope)
        }

        private fun getTabListBackup(proto: GetTabListBackupProto): Pair<Boolean, MsgTabBackup?>{
            return Pair(proto.result.isSuccess, proto.msgTabBackup)
        }

        private fun getTabListBackup(e: Throwable): Pair<Boolean, MsgTabBackup?>{
            return Pair(false, null)
        }

        private fun getD90RoleRankInfo(proto: D90RoleRankProto): String {
            return proto.rankTag
        }

        private fun hasNewPinMsg(proto: ChannelHasNewPinProto): Boolean{
            return proto.hasNewPin ?: false
        }

        // Shows the server's message when the apply handling failed
        private fun handleChatroomApply(imp: ChatroomRepoImp, proto: ChatroomApplyHandleProto): Boolean {
            if (!proto.result.isSuccess && !proto.result.message.isNullOrEmpty()) {
                ToastUtil.showToast(imp.context, proto.result.message)
            }
            return proto.result.isSuccess
        }

        private fun importTeamMember(member: ChatroomImportMember): GLProtoResult<out Any?> {
            return member.result
        }

        // Drops the chatroom from the joined list once it was made inactive
        private fun inactiveGameGuildChatRoom(chatRoomId: String?, proto: GameGuildChatRoomInactiveProto): GLProtoResult<out Any?> {
            if (proto.result.isSuccess && chatRoomId != null) {
                RepoHelper.chatExtRepo?.removeJoinedChatRoom(chatRoomId)
            }
            return proto.result
        }
    }
}
