/*
 * Loads paged member lists for two sources, the sub-room ("chatroom") and the main group
 * ("channel"), through the subclass's doGetList and publishes each page through LiveData. Each
 * source keeps its own cursor (the last member id) and has-more flag, which updatePage sets after
 * a successful page. A refresh resets both cursors, fetches both sources together with zip, passes
 * the uids to checkUserInfo and posts both lists with one shared result code plus a refresh
 * status. A non-refresh call loads one source, and chatroom pages are appended to
 * allChatroomMemberList.
 */
package com.netease.gl.business.channel.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import io.reactivex.Observable

abstract class ChannelMemberListVM(
    application: Application
) : BaseChannelMemberVM(application) {
    companion object {
        const val PAGE_SIZE_CHANNEL = 10
        const val PAGE_SIZE_CHATROOM = 10
    }

    /**
     * Taken from the runtime subclass, so log lines carry the concrete view model's name.
     */
    private val TAG = this::class.simpleName
    //主群成员列表
    val _channelMemberList = arrayListOf<ChatroomMember>()
    //子房间成员列表
    val _chatroomMemberList = arrayListOf<ChatroomMember>()

    val channelMemberListsLd = MutableLiveData<Pair<GLProtoResult, List<ChatroomMember>>>()
    val chatroomMemberListsLd = MutableLiveData<Pair<GLProtoResult, List<ChatroomMember>>>()
    val refreshStatusLd = MutableLiveData<Pair<GLProtoResult, Boolean>>()

    var lastIdInChatroom: String? = null
    var lastIdInChannel: String? = null

    var chatroomHasMore = true
    var channelHasMore = true

    //全部子房间成员列表
    var allChatroomMemberList: MutableList<ChatroomMember> = arrayListOf()

    /**
     * Picks the LiveData for one source, so the single-source path can post to either one.
     */
    private fun getMemberLd(isChatroom: Boolean): MutableLiveData<Pair<GLProtoResult, List<ChatroomMember>>> {
        if (isChatroom) {
            return chatroomMemberListsLd
        } else {
            return channelMemberListsLd
        }
    }

    /**
     * Only called after a successful result, so a failed page leaves the cursor and has-more flag
     * as they were.
     */
    private fun updatePage(isChatroom: Boolean, refresh: Boolean, list: List<ChatroomMember?>?) {
        val fetchSize = getFetchSize(isChatroom, refresh)
        if (isChatroom) {
            // The cursor is the id of the last member with a non-null id; an empty or null list
            // sets it back to null.
            lastIdInChatroom = list?.mapNotNull { it?.id }?.lastOrNull()
            // With a fetch size of 10, a full page of 10 keeps hasMore true, while 7 members, an
            // empty list or null sets it false.
            chatroomHasMore = !list.isNullOrEmpty() && list.size>=fetchSize
        } else {
            lastIdInChannel = list?.mapNotNull { it?.id }?.lastOrNull()
            channelHasMore = !list.isNullOrEmpty()&& list.size>=fetchSize
        }
    }

    /**
     * 拉取成员
     * @param isRefresh 为 true 时同时刷新子房间和主群成员
     */
    fun getMemberList(isRefresh: Boolean, isChatroom: Boolean = false) {
        if (isRefresh) {
            // Cleared right away rather than when results arrive, so the accumulated list stays
            // empty until the refresh completes.
            allChatroomMemberList.clear()
            lastIdInChannel = null
            lastIdInChatroom = null
            channelHasMore = true
            chatroomHasMore = true

            // Both requests are built after the cursors and flags are reset.
            val chatroomO = doGetList(isChatroom = true, isRefresh = isRefresh)
            val channelO = doGetList(isChatroom = false, isRefresh = isRefresh)
            addDispose(
                Observable.zip(chatroomO, channelO) { t1, t2 ->
                    Pair(t1, t2)
                }
                    .map { pair ->
                        val (chatroomRes, channelRes) = pair
                        // Paging is updated in map, before subscribe posts the lists, and each
                        // source only if its own result succeeded.
                        if (channelRes.isSuccess()) {
                            updatePage(false, isRefresh, channelRes.specific as List<ChatroomMember>?)
                        }
                        if (chatroomRes.isSuccess()) {
                            updatePage(true, isRefresh, chatroomRes.specific as List<ChatroomMember>?)
                        }
                        // Uids are gathered from both results whether or not they succeeded, as
                        // long as a list is present.
                        val collect: MutableList<String> = mutableListOf()
                        collect.addAll(chatroomRes.specific?.mapNotNull { it.uid } ?: arrayListOf())
                        collect.addAll(channelRes.specific?.mapNotNull { it.uid } ?: arrayListOf())
                        checkUserInfo(collect)

                        pair
                    }
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(
                        { pair ->
                            val (chatroomRes, channelRes) = pair
                            // The first failure wins, with the chatroom checked first; for
                            // example, a failed channel and a successful chatroom gives the
                            // channel's code, and both lists are posted with that code.
                            val result: GLProtoResult = if (!chatroomRes.isSuccess()) {
                                chatroomRes.result
                            } else if (!channelRes.isSuccess()) {
                                channelRes.result
                            } else {
                                GLProtoResult.SUCCESS
                            }
                            chatroomMemberListsLd.postValue(Pair(result, chatroomRes.specific
                                ?: emptyList<ChatroomMember>()))
                            channelMemberListsLd.postValue(Pair(result, channelRes.specific
                                ?: emptyList<ChatroomMember>()))
                            // Adds the refreshed chatroom page to the list that was cleared at the
                            // start of the refresh.
                            chatroomRes.specific?.let { allChatroomMemberList.addAll(it) }

                            // True only when both lists are null or empty.
                            val isRefresh = chatroomRes.specific.isNullOrEmpty() && channelRes.specific.isNullOrEmpty()

                            refreshStatusLd.postValue(Pair(result, isRefresh))
                        }, {
                            // On an error, both lists are posted empty with UNKNOWN and the
                            // refresh status is true, matching the all-empty case.
                            Log.e(TAG, Util.d(""), it)
                            val result = GLProtoResult.UNKNOWN
                            chatroomMemberListsLd.postValue(Pair(result, emptyList()))
                            channelMemberListsLd.postValue(Pair(result, emptyList()))

                            refreshStatusLd.postValue(Pair(result, true))
                        })
            )

        } else {
            addDispose(
                doGetList(isChatroom = isChatroom, isRefresh = isRefresh)
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(
                        {
                            if (isChatroom) it.specific?.let { it1 ->
                                allChatroomMemberList.addAll(it1)
                            }
                            // Posted even on failure, with an empty list when none came back.
                            getMemberLd(isChatroom).postValue(Pair(it.result, it.specific?:emptyList()))

                            if (it.isSuccess()) {
                                updatePage(isChatroom, isRefresh, it.specific)
                            }
                        }, {
                            Log.e(TAG, Util.d(""), it)
                            getMemberLd(isChatroom).postValue(Pair(GLProtoResult.UNKNOWN, emptyList()))
                        })
            )
        }
    }

    //子房间 主群 下拉刷新
    abstract fun doGetList(isChatroom: Boolean = false, isRefresh: Boolean): Observable<out GLResult<out List<ChatroomMember>>>

    /**
     * Both the chatroom and the channel get PAGE_SIZE_CHATROOM (10), whatever the flags are.
     */
    fun getFetchSize(isChatroom: Boolean, refresh: Boolean): Int {
        return PAGE_SIZE_CHATROOM
    }

}
