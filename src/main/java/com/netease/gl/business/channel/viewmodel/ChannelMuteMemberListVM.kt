/*
 * Loads muted members of a channel or its chatroom, one page per call. doGetList delegates to
 * requestMuteListMember, which first needs the chatroom repo and non-blank channel and chatroom
 * ids. It then calls getChannelMuteUserList with the side's cursor and getFetchSize. On the io
 * scheduler it replaces that side's inherited member list, caches user info for the returned uids
 * and refreshes the side's hasMore flag.
 */
package com.netease.gl.business.channel.viewmodel

import android.app.Application

import io.reactivex.Observable

import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult

import io.reactivex.schedulers.Schedulers

class ChannelMuteMemberListVM(application: Application): ChannelMemberListVM(application) {

    /**
     * The out-projected return type matches the overridden doGetList, so the concrete GLResult of
     * List can be returned directly.
     */
    private fun requestMuteListMember(fromChatroom: Boolean, isRefresh: Boolean): Observable<out GLResult<out List<ChatroomMember>>> {
        val chatroomRepo = RepoHelper.getChatroomRepo()
        val fetchSize = getFetchSize(fromChatroom, isRefresh)
        if(chatroomRepo != null){

            val currChannelId = channelId
            val currChatroomId = chatroomId

            // Both ids must be present and not blank. Otherwise control falls through to the
            // UNKNOWN result below.
            if(currChannelId != null && currChannelId.isNotBlank() &&
                currChatroomId != null && currChatroomId.isNotBlank()){
                return chatroomRepo.getChannelMuteUserList(currChatroomId, currChannelId, fromChatroom, (if(fromChatroom){
                    lastIdInChatroom
                } else {
                    lastIdInChannel
                })?: "", fetchSize)
                    .observeOn(Schedulers.io())
                    .map {

                        val list = if (fromChatroom) {
                            _chatroomMemberList
                        } else {
                            _channelMemberList
                        }
                        // Each response overwrites the side's list rather than appending. If
                        // specific is null, the list ends up empty.
                        list.clear()

                        (it.specific)?.let { users ->
                            checkUserInfo(users.mapNotNull { member ->
                                member?.uid
                            })
                            list.addAll(users.filterNotNull())
                        }
                        // On a failed result the hasMore flags are left as they were. With 5
                        // members returned the flag becomes true, and with 0 members or a null
                        // list it becomes false.
                        if (it.isSuccess) {
                            if (fromChatroom) {
                                chatroomHasMore =
                                    ((it.specific)?.isNotEmpty() ?: false)
                            } else {
                                channelHasMore = !((it.specific)?.isEmpty() ?: true)
                            }
                        }
                        GLResult(
                            it.result,
                            list
                        )
                    }
            }
        }
        // This fallback emits a single UNKNOWN result with no payload, and no member list or flag
        // is modified.
        return Observable.just(
            GLResult<List<ChatroomMember>>(
                GLProtoResult.UNKNOWN
            )
        )
    }

    override fun doGetList(
        fromChatroom: Boolean,
        isRefresh: Boolean
    ): Observable<out GLResult<out List<ChatroomMember>>> {

        return requestMuteListMember(fromChatroom, isRefresh)

    }
}
