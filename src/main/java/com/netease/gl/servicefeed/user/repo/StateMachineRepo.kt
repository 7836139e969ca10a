/*
 * Declares a user-side repository whose calls each return an RxJava Observable of list results.
 * Every call except getFriendsInfo wraps its list in a GLResult. The notice list call yields plain
 * strings, and the detail call takes a list of string ids.
 */
package com.netease.gl.servicefeed.user.repo

import com.netease.gl.servicefeed.user.bean.statemachine.ActNoticeInfo
import com.netease.gl.servicefeed.user.bean.statemachine.FriendRoleInfo
import com.netease.gl.servicefeed.user.bean.statemachine.StateMachineInfo
import com.netease.gl.servicefeed.user.bean.statemachine.UserPostFeedInfo
import com.netease.gl.service.base.repo.UserRepo
import com.netease.gl.servicenet.proto.result.GLResult
import io.reactivex.Observable

interface StateMachineRepo : UserRepo {

    fun getStateMachineActNoticeList(gameList: List<String>): Observable<GLResult<List<String>>>

    fun getStateMachineActNoticeDetail(idList: List<String>): Observable<GLResult<List<ActNoticeInfo>>>

    fun getFriendsStatus(gameList: List<String>): Observable<GLResult<List<StateMachineInfo>>>

    fun batchGetUserLastPostFeed(uidList: List<String>): Observable<GLResult<List<UserPostFeedInfo>>>

    fun batchGetStatus(gameList: List<String>, uidList: List<String>): Observable<GLResult<List<StateMachineInfo>>>

    /**
     * Unlike the other calls, this one emits the friend list bare, with no GLResult wrapper around
     * it.
     */
    fun getFriendsInfo(appKey: String, roleId: String, server: String, limit: Int): Observable<List<FriendRoleInfo>>
}
