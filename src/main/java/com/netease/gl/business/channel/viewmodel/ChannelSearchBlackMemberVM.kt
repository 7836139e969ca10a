/*
 * Searches a channel's black list by keyword and removes a black-listed user from it, plugging
 * both into the paged search flow of the parent view model. doSearch hands the keyword to a
 * repository query that uses the parent's current page and PAGE_SIZE, then turns the returned
 * BlackMember list into ChatroomMember results. removeMember acts only on BlackMember entries and
 * reports every outcome through the given callback. Both read the chatroom and channel ids, so
 * these must be set before either runs.
 */
package com.netease.gl.business.channel.viewmodel

import android.app.Application
import android.text.TextUtils
import io.reactivex.Observable
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.chatroom.model.BlackMember
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

class ChannelSearchBlackMemberVM(application: Application) : ChannelSearchMemberVM(application) {

    /**
     * 拉取黑名单
     */
    private fun searchBlackMemberProto(keyword: String): Observable<GLResult<List<ChatroomMember>>> {
        // Without both ids no request is sent; the UNKNOWN result carries no list, so the parent
        // treats the search as failed and posts an empty list.
        if (chatroomId.isNullOrBlank() || channelId.isNullOrBlank()) {
            return Observable.just(GLResult(GLProtoResult.UNKNOWN))
        }
        val repo = RepoHelper.getChatroomRepo()
        // A keyword of only spaces passes the parent's empty check but is stopped here, as is a
        // missing repository, and both also yield UNKNOWN.
        return if (repo != null && keyword.isNotBlank()) {
            repo.searchChannelBlackUserList(keyword, chatroomId!!, channelId!!, page, PAGE_SIZE, true)
                .observeOn(Schedulers.io())
                .map { it: GLResult<*> ->
                    val members = ArrayList<ChatroomMember>()
                    // A null payload leaves members empty while the response's own result code is
                    // still passed on.
                    val list = it.specific as List<BlackMember>?
                    list?.let { blackMembers ->
                        checkUserInfo(blackMembers.mapNotNull { it.uid })
                        members.addAll(blackMembers)
                    }
                    GLResult(it.result, members)
                }
        } else {
            Observable.just(GLResult(GLProtoResult.UNKNOWN))
        }
    }

    override fun doSearch(keyword: String): Observable<GLResult<List<ChatroomMember>>> {
        return searchBlackMemberProto(keyword)
    }

    override fun removeMember(member: ChatroomMember, function: (result: GLProtoResult) -> Unit) {
        if (member is BlackMember) {
            val repo = RepoHelper.getChatroomRepo()
            val channelId = this.channelId
            val chatroomId = this.chatroomId
            val uid = this.uid
            // Any missing id or repository fails at once with a -1 result, and no request is made.
            if (uid.isNullOrBlank() || repo == null || channelId.isNullOrBlank() || chatroomId.isNullOrBlank()) {
                function(GLProtoResult(-1, Util.d("")))
            } else {
                repo.removeChannelBlackUser(
                    chatroomId,
                    channelId,
                    member.uid!!,
                    TextUtils.equals(member.scope, Util.d(""))
                )
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe({
                        val result = it?.result
                        // A null response or a null result code is reported as -1, the same as a
                        // stream error.
                        if (it != null && result != null) {
                            function(result)
                        } else {
                            function(GLProtoResult(-1, Util.d("")))
                        }
                    }, {
                        function(GLProtoResult(-1, Util.d("")))
                        it.printStackTrace()
                    }).also {
                        // The subscription is passed to addDispose, as the search subscription is
                        // in the parent.
                        addDispose(it)
                    }
            }
        }
    }
}
