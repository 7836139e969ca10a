/*
 * Abstract view-model base that keeps the channel, chatroom and square ids plus an in-memory cache
 * from uid to UserInfo. checkUserInfo fetches only the uids missing from that cache and merges
 * what comes back. getUserById then reads from the cache and returns null for a uid that was never
 * loaded.
 */
package com.netease.gl.business.channel.viewmodel

import android.app.Application

import androidx.annotation.WorkerThread

import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.servicefeed.sdk.Sdks
import com.netease.gl.serviceuser.proto.model.UserInfo

abstract class BaseChannelMemberVM(application: Application) : GLViewModel(application) {
    var channelId : String? = null
    var chatroomId : String? = null
    var squareId : String? = null

    // Queries and caches user info for the uids that are not cached yet
    @WorkerThread
    open fun checkUserInfo(uids: Collection<String>) {
        if (uids.isEmpty()) {
            return
        }
        val orderList = uids.toList()
        val queryList = ArrayList<String>()
        orderList.forEach {
            if(!_userInfoMap.contains(it)){
                queryList.add(it)
            }
        }
        if(queryList.isNotEmpty()) {
            kotlin.runCatching {
                // blockingFirst holds the calling thread until the SDK emits, which is why this is
                // a worker-thread call. Any exception becomes null, so a failed query leaves the
                // cache unchanged.
                Sdks.serviceUserSdk.queryUserInfoMap(queryList.toList()).blockingFirst()
            }.getOrNull()?.let {
                _userInfoMap.putAll(it)
            }
        }
    }

    private val _userInfoMap : HashMap<String, UserInfo> = HashMap()
    fun getUserById(uid : String?): UserInfo? {
        return _userInfoMap[uid]
    }
}
