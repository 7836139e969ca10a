/*
 * Searches a channel's muted members by name for the shared search flow of ChannelSearchMemberVM,
 * which calls doSearch. Missing chatroom or channel ids, no repo, or a blank name resolve at once
 * to an UNKNOWN result. Otherwise the repo is queried with the inherited page and PAGE_SIZE, and
 * each returned MuteMember list goes to checkUserInfo by uid before being emitted as
 * ChatroomMember results.
 */
package com.netease.gl.business.channel.viewmodel

import android.app.Application
import io.reactivex.Observable
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember
import com.netease.gl.serviceim.business.chatroom.model.MuteMember
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import io.reactivex.schedulers.Schedulers

class ChannelSearchMuteMemberVM(application: Application) : ChannelSearchMemberVM(application) {

    override fun doSearch(name: String): Observable<GLResult<List<ChatroomMember>>> {
        return searchMuteMemberProto(name)
    }

    private fun searchMuteMemberProto(name: String): Observable<GLResult<List<ChatroomMember>>> {
        // Without a chatroom and a channel there is nothing to search in
        if (chatroomId.isNullOrBlank() || channelId.isNullOrBlank()) {
            return Observable.just(GLResult(GLProtoResult.UNKNOWN))
        }
        // A null repo gives the same UNKNOWN result as missing ids, so callers cannot tell the two
        // apart.
        val memberRepo = RepoHelper.getChatroomRepo() ?: return Observable.just(GLResult<List<ChatroomMember>>(GLProtoResult.UNKNOWN))
        return if (name.isBlank()) {
            Observable.just(GLResult(GLProtoResult.UNKNOWN))
        } else memberRepo.searchChannelMuteUserList(name, chatroomId!!, channelId!!, page, PAGE_SIZE, true)
                .observeOn(Schedulers.io())
                .map { result ->
                    val list = mutableListOf<ChatroomMember>()
                    (result.specific as List<MuteMember>?)?.let {
                        // Members without a uid are left out of checkUserInfo but are still added
                        // to the list.
                        checkUserInfo(it.mapNotNull { it.uid })
                        list.addAll(it)
                    }
                    // A null specific yields an empty list while keeping the server's result code.
                    GLResult(result.result, list)
                }
    }

    override fun removeMember(member: ChatroomMember, callback: (GLProtoResult) -> Unit) {
    }
}
