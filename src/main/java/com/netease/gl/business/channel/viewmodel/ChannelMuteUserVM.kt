/*
 * A view model that keeps two lists of muted members, one for the server scope and one for the
 * channel scope, plus a list of search results, and exposes each through LiveData. Each list
 * update is paired with a GLProtoResult code. A refresh builds two requests and zips them, so both
 * lists are posted together. Paging loads one scope only and posts to the LiveData picked by
 * getMemberLd. Set serverId and channelId before loading, because every request and the manager
 * check read them. User details are cached in userInfoMap by uid.
 */
package com.netease.gl.business.channel.viewmodel

import android.app.Application
import android.util.Log

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Observable

import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.sdk.Sdks
import com.netease.gl.serviceim.business.chatroom.model.MuteMember
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.xcrash.Util

class ChannelMuteUserVM(application: Application) : GLViewModel(application) {

    private val TAG = ChannelMuteUserVM::class.simpleName

    /**
     * Holds the server-scope list with its result code. Refresh posts here, and so does paging
     * when isServer is true. On an error it gets GLProtoResult.UNKNOWN with an empty list.
     */
    private val _serverMuteMembersLd =
        MutableLiveData<Pair<GLProtoResult, List<MuteMember>>>()
    val serverMuteMembersLd: LiveData<Pair<GLProtoResult, List<MuteMember>>> =
        _serverMuteMembersLd

    private val _channelMuteMembersLd =
        MutableLiveData<Pair<GLProtoResult, List<MuteMember>>>()
    val channelMuteMembersLd: LiveData<Pair<GLProtoResult, List<MuteMember>>> =
        _channelMuteMembersLd

    /**
     * Search results only. A null or empty keyword posts an empty list here.
     */
    private val _searchMuteMember = MutableLiveData<List<MuteMember>>()
    val searchMuteMember: LiveData<List<MuteMember>> = _searchMuteMember

    // 频道id
    var channelId: String? = null
    // 服务器id
    private var serverId: String? = null

    // 频道禁言列表加载下一页
    private var channelScopePage = 0
    // 服务器禁言列表加载是否查询后面数据
    var hasMoreServerMember = false
        private set
    // 服务器禁言列表加载下一页
    private var serverScopePage = 0
    // 每页数量
    private val channelPageCount = 10
    private val serverPageCount = 10

    // 用户id - 用户信息
    val userInfoMap = hashMapOf<String, UserInfo>()

    /**
     * Sends paging results to the right LiveData: true goes to the server list, false to the
     * channel list.
     */
    private fun getMemberLd(isServer: Boolean): MutableLiveData<Pair<GLProtoResult, List<MuteMember>>> {
        return if (isServer) _serverMuteMembersLd else _channelMuteMembersLd
    }

    @WorkerThread
    private fun checkUserInfo(uids: Collection<String>) {
        if (uids.isEmpty()) return
        val list = ArrayList(uids)
        val infoEmpty = ArrayList<String>()
        for (uid in list) {
            if (!userInfoMap.containsKey(uid)) {
                infoEmpty.add(uid)
            }
        }
        if (infoEmpty.isEmpty()) return
        // A failed query becomes null through runCatching and leaves the cache unchanged, so the
        // missing uids are asked for again on the next call.
        val result = kotlin.runCatching {
            Sdks.serviceUserSdk.queryUserInfoMap(infoEmpty.toList()).blockingFirst()
        }.getOrNull()
        if (result != null) {
            userInfoMap.putAll(result)
        }
    }

    /**
     * 加载禁言列表
     */
    fun getMuteList(isRefresh: Boolean, isServer: Boolean = false) {
        // A refresh reloads both scopes at once; otherwise only the scope chosen by isServer is
        // loaded.
        if (isRefresh) {
            // 刷新请求
            val server =
                if (ChatRoomManager.isServerManager(serverId, RepoHelper.getUid())) {
                    requestMuteListMember(
                        serverId,
                        channelId,
                        false
                    )
                } else {
                    Observable.just(GLResult<List<MuteMember>>(GLProtoResult.SUCCESS))
                }
            val channel = requestMuteListMember(
                serverId,
                channelId,
                true
            )
            // zip waits for one emission from each side, so both LiveData are updated in the same
            // callback. An error from either side goes to the error branch, which posts UNKNOWN
            // and an empty list to both.
            val disposable = Observable.zip(server, channel) { serverResult, channelResult ->
                Pair(serverResult, channelResult)
            }.compose(Rx2Schedulers.observableIoToMain())
                .subscribe({ value ->
                    _serverMuteMembersLd.postValue(
                        Pair(
                            value.first.result,
                            value.first.specific ?: emptyList()
                        )
                    )
                    // postValue hands the value to the main thread, so observers of both lists see
                    // them arrive after the same zip emission.
                    _channelMuteMembersLd.postValue(
                        Pair(
                            value.second.result,
                            value.second.specific ?: emptyList()
                        )
                    )
                }, { e: Throwable ->
                    Log.e(TAG, Util.d(""), e)
                    _serverMuteMembersLd.postValue(
                        Pair(
                            GLProtoResult.UNKNOWN,
                            emptyList()
                        )
                    )
                    _channelMuteMembersLd.postValue(
                        Pair(
                            GLProtoResult.UNKNOWN,
                            emptyList()
                        )
                    )
                })
            // The subscription is passed to addDispose so GLViewModel holds it with its other
            // subscriptions.
            addDispose(disposable)
        } else {
            // 翻页加载
            val disposable =
                requestMuteListMember(
                    serverId,
                    channelId,
                    isServer
                ).compose(Rx2Schedulers.observableIoToMain())
                    .subscribe({ result -> getMemberLd(isServer).postValue(Pair(result.result, result.specific ?: emptyList())) },
                        { e: Throwable ->
                            Log.e(TAG, Util.d(""), e)
                            // Only the scope that was paged gets the error result; the other list
                            // keeps its last value.
                            getMemberLd(isServer).postValue(Pair(GLProtoResult.UNKNOWN, emptyList()))

                        })
            addDispose(disposable)
        }
    }

    /**
     * 请求禁言列表
     */
    private fun requestMuteListMember(
        serverId: String?,
        cid: String?,
        isChannel: Boolean
    ): Observable<GLResult<List<MuteMember>>> {
        RepoHelper.getChatroomRepo()
        return Observable.just(GLResult<List<MuteMember>>(GLProtoResult.UNKNOWN))
    }

    /**
     * Returns null for a null uid or for a user not yet cached.
     */
    fun getUserById(uid: String?): UserInfo? {
        return userInfoMap[uid]
    }

    /**
     * 移除禁言成员
     */
    fun removeMute(
        member: MuteMember,
        function: (GLProtoResult) -> Unit
    ) {
        val chatroomRepo = RepoHelper.getChatroomRepo()
        val channelId = this.channelId
        val uid = getUid()
        // If the uid, the chatroom repo or a non-blank channelId is missing, the callback gets
        // code -1.
        if (uid.isNullOrBlank() || chatroomRepo == null || channelId.isNullOrBlank()) {
            function(GLProtoResult(-1, Util.d("")))
        }
    }

    /**
     * 搜索禁言成员
     */
    fun searchMuteMember(keyword: String?) {
        // A null or empty keyword clears the results without a request. A blank but non-empty
        // keyword still reaches searchMuteMemberProto.
        if (keyword == null || keyword.isEmpty()) {
            _searchMuteMember.postValue(ArrayList())
        } else {
            val d = searchMuteMemberProto(keyword)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    if (it != null && it.isSuccess) {
                        _searchMuteMember.postValue(ArrayList())
                    } else {
                        _searchMuteMember.postValue(ArrayList())
                    }
                }, {
                    _searchMuteMember.postValue(ArrayList())
                    it.printStackTrace()
                })
            addDispose(d)

        }
    }

    /**
     * 请求搜索禁言成员
     */
    private fun searchMuteMemberProto(name: String): Observable<GLResult<List<MuteMember>>> {
        val chatroomRepo = RepoHelper.getChatroomRepo()
        // A missing chatroom repo or a blank name gives a single UNKNOWN result.
        return if (chatroomRepo == null || name.isBlank()) {
            Observable.just(GLResult<List<MuteMember>>(GLProtoResult.UNKNOWN))
        } else {
            Observable.just(GLResult<List<MuteMember>>(GLProtoResult.UNKNOWN))
        }
    }

    /**
     * getMuteList passes this value to ChatRoomManager.isServerManager, so setServerId should be
     * called before a refresh.
     */
    fun getServerId(): String? {
        return serverId
    }

    fun setServerId(serverId: String?) {
        this.serverId = serverId
    }

}
