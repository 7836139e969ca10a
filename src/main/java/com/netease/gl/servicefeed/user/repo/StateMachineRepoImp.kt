/*
 * Each method builds a request proto from its arguments, passes it to the inherited
 * protoExecutor's rxExecute, and in the lambda given to f0 turns the response into the value the
 * caller receives. Five methods wrap the response's result together with one list field in a
 * GLResult and never throw, so callers must check success themselves. getFriendsInfo works
 * differently: it throws CommonProtoException on a failed result and otherwise returns the bare
 * friend list. The class holds no state of its own beyond what UserRepoImp provides.
 */
package com.netease.gl.servicefeed.user.repo

import com.netease.gl.service.base.repo.UserRepos
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.gl.servicefeed.user.bean.statemachine.ActNoticeInfo
import com.netease.gl.servicefeed.user.bean.statemachine.FriendRoleInfo
import com.netease.gl.servicefeed.user.bean.statemachine.StateMachineInfo
import com.netease.gl.servicefeed.user.bean.statemachine.UserPostFeedInfo
import com.netease.gl.servicefeed.user.proto.statemachine.BatchGetStatusProto
import com.netease.gl.servicefeed.user.proto.statemachine.BatchGetUserLastPostFeedProto
import com.netease.gl.servicefeed.user.proto.statemachine.GetFriendsStatusProto
import com.netease.gl.servicefeed.user.proto.statemachine.GetRoleFriendListProto
import com.netease.gl.servicefeed.user.proto.statemachine.StateMachineActNoticeDetailProto
import com.netease.gl.servicefeed.user.proto.statemachine.StateMachineActNoticeListProto
import com.netease.gl.servicenet.proto.exception.CommonProtoException
import com.netease.gl.servicenet.proto.result.GLResult
import io.reactivex.Observable

/**
 * Both constructor arguments go straight to UserRepoImp; protoExecutor is not declared here and
 * comes from that parent.
 */
class StateMachineRepoImp(repo: UserRepoImp, repos: UserRepos): UserRepoImp(repo, repos), StateMachineRepo {

    override fun getFriendsStatus(gameList: List<String>):
        Observable<GLResult<List<StateMachineInfo>>> {
        return protoExecutor.rxExecute(GetFriendsStatusProto(gameList))
            .f0 {
                // A failed result is wrapped rather than thrown, so the status list may accompany
                // an unsuccessful result.
                return@f0 GLResult(it.result, it.statusList)
            }
    }

    override fun getFriendsInfo(appKey: String, roleId: String, server: String, limit: Int): Observable<List<FriendRoleInfo>> {
        return protoExecutor.rxExecute(GetRoleFriendListProto(appKey, roleId, server, limit))
            .f0 {
                // Failure becomes a CommonProtoException carrying the result's code and message,
                // so this caller never sees the result object.
                if(it.result.isSuccess.not()) {
                    throw CommonProtoException(it.result.code, it.result.message)
                }
                // A successful response with a null friendList yields an empty list, so callers
                // never receive null here.
                return@f0 it.friendList ?: emptyList()
            }
    }

    override fun getStateMachineActNoticeList(gameList: List<String>)
        : Observable<GLResult<List<String>>> {
        return protoExecutor.rxExecute(StateMachineActNoticeListProto(gameList))
            .f0 {
                // Only notice IDs come back here; getStateMachineActNoticeDetail takes such string
                // IDs as its idList.
                return@f0 GLResult(it.result, it.noticeIdList)
            }
    }

    override fun getStateMachineActNoticeDetail(idList: List<String>):
        Observable<GLResult<List<ActNoticeInfo>>> {
        return protoExecutor.rxExecute(StateMachineActNoticeDetailProto(idList))
            .f0 {
                return@f0 GLResult(it.result, it.noticeInfoList)
            }
    }

    override fun batchGetUserLastPostFeed(uidList: List<String>):
        Observable<GLResult<List<UserPostFeedInfo>>> {
        return protoExecutor.rxExecute(BatchGetUserLastPostFeedProto(uidList))
            .f0 {
                return@f0 GLResult(it.result, it.userPostFeedDataList)
            }
    }

    override fun batchGetStatus(gameList: List<String>, uidList: List<String>):
        Observable<GLResult<List<StateMachineInfo>>> {
        // Unlike getFriendsStatus, both the game list and the uid list go into a single request.
        return protoExecutor.rxExecute(BatchGetStatusProto(gameList, uidList))
            .f0 {
                return@f0 GLResult(it.result, it.statusList)
            }
    }

}
