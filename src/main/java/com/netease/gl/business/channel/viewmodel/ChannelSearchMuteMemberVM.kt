package com.netease.gl.business.channel.viewmodel

import android.app.Application
import be.m_2
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember
import com.netease.gl.serviceim.business.chatroom.model.MuteMember
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import le.a_2

class ChannelSearchMuteMemberVM(application: Application) : ChannelSearchMemberVM(application) {

    override fun doSearch(name: String): m_2<GLResult<List<ChatroomMember>>> {
        return searchMuteMemberProto(name)
    }

    private fun searchMuteMemberProto(name: String): m_2<GLResult<List<ChatroomMember>>> {
        // Without a chatroom and a channel there is nothing to search in
        if (chatroomId.isNullOrBlank() || channelId.isNullOrBlank()) {
            return m_2.w0(GLResult(GLProtoResult.UNKNOWN))
        }
        val memberRepo = RepoHelper.getChatroomRepo() ?: return m_2.w0(GLResult<List<ChatroomMember>>(GLProtoResult.UNKNOWN))
        return if (name.isBlank()) {
            m_2.w0(GLResult(GLProtoResult.UNKNOWN))
        } else memberRepo.searchChannelMuteUserList(name, chatroomId!!, channelId!!, page, PAGE_SIZE, true)
                .D0(a_2.c())
                .x0 { result ->
                    val list = mutableListOf<ChatroomMember>()
                    (result.specific as List<MuteMember>?)?.let {
                        checkUserInfo(it.mapNotNull { it.uid })
                        list.addAll(it)
                    }
                    GLResult(result.result, list)
                }
    }

    override fun removeMember(member: ChatroomMember, callback: (GLProtoResult) -> Unit) {
    }
}
