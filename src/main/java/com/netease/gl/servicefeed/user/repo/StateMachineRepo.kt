package com.netease.gl.servicefeed.user.repo

import com.netease.gl.servicefeed.user.bean.statemachine.ActNoticeInfo
import com.netease.gl.servicefeed.user.bean.statemachine.FriendRoleInfo
import com.netease.gl.servicefeed.user.bean.statemachine.StateMachineInfo
import com.netease.gl.servicefeed.user.bean.statemachine.UserPostFeedInfo
import com.netease.gl.servicenet.executor.UserExecuteRepo
import com.netease.gl.servicenet.proto.result.GLResult
import reactive.RxObservable

interface StateMachineRepo : UserExecuteRepo {

    fun getStateMachineActNoticeList(gameList: List<String>): RxObservable<GLResult<List<String>>>

    fun getStateMachineActNoticeDetail(idList: List<String>): RxObservable<GLResult<List<ActNoticeInfo>>>

    fun getFriendsStatus(gameList: List<String>): RxObservable<GLResult<List<StateMachineInfo>>>

    fun batchGetUserLastPostFeed(uidList: List<String>): RxObservable<GLResult<List<UserPostFeedInfo>>>

    fun batchGetStatus(gameList: List<String>, uidList: List<String>): RxObservable<GLResult<List<StateMachineInfo>>>

    fun getFriendsInfo(appKey: String, roleId: String, server: String, limit: Int): RxObservable<List<FriendRoleInfo>>
}
