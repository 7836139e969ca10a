package com.netease.gl.serviceuser.repo

import io.reactivex.Observable
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.serviceuser.bean.statemachine.ActNoticeInfo
import com.netease.gl.serviceuser.bean.statemachine.FriendRoleInfo
import com.netease.gl.serviceuser.bean.statemachine.StateMachineInfo
import com.netease.gl.serviceuser.bean.statemachine.UserPostFeedInfo

/** Online states and activity notices of friends and roles. */
interface StateMachineRepo {

    fun getStateMachineActNoticeList(noticeTypeList: List<String>): Observable<GLResult<List<String>>>

    fun getFriendsStatus(userIdList: List<String>): Observable<GLResult<List<StateMachineInfo>>>

    fun getFriendsStatusMerged(roleIdList: List<String>, userIdList: List<String>): Observable<GLResult<List<StateMachineInfo>>>

    fun getFriendsInfo(iccid: String, channelId: String, deviceId: String, roleType: Int): Observable<List<FriendRoleInfo>>

    fun getFriendsStatusV2(userIdList: List<String>): Observable<GLResult<List<StateMachineInfo>>>

    fun getStateMachineActNoticeDetail(noticeIdList: List<String>): Observable<GLResult<List<ActNoticeInfo>>>

    fun batchGetStatus(userIdList: List<String>, roleIdList: List<String>): Observable<GLResult<List<StateMachineInfo>>>

    fun batchGetStatusV2(userIdList: List<String>, roleIdList: List<String>): Observable<GLResult<List<StateMachineInfo>>>

    fun batchGetUserLastPostFeed(userIdList: List<String>): Observable<GLResult<List<UserPostFeedInfo>>>
}
