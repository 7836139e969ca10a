/*
 * Fetches state-machine data by sending one request proto through the inherited protoExecutor. It
 * then maps the response into the type that StateMachineRepo declares. Each method first offers
 * its arguments to PatchProxy with the shared changeQuickRedirect and returns the patched
 * Observable when that is supported. Otherwise it builds the request, and its map step repeats the
 * check as a static call with no receiver, so a patch can replace just the response conversion.
 * Most methods pass the response's result status and list through in a GLResult, while
 * getFriendsInfo turns a failed status into an error.
 */
package com.netease.gl.serviceuser.repo

import io.reactivex.Observable

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.service.base.repo.UserRepos
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.gl.servicenet.proto.exception.CommonProtoException
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.serviceuser.bean.statemachine.ActNoticeInfo
import com.netease.gl.serviceuser.bean.statemachine.FriendRoleInfo
import com.netease.gl.serviceuser.bean.statemachine.StateMachineInfo
import com.netease.gl.serviceuser.bean.statemachine.UserPostFeedInfo
import com.netease.gl.serviceuser.proto.statemachine.BatchGetStatusProto
import com.netease.gl.serviceuser.proto.statemachine.BatchGetStatusV2Proto
import com.netease.gl.serviceuser.proto.statemachine.BatchGetUserLastPostFeedProto
import com.netease.gl.serviceuser.proto.statemachine.GetFriendsStatusMergedProto
import com.netease.gl.serviceuser.proto.statemachine.GetFriendsStatusProto
import com.netease.gl.serviceuser.proto.statemachine.GetFriendsStatusV2Proto
import com.netease.gl.serviceuser.proto.statemachine.GetRoleFriendListProto
import com.netease.gl.serviceuser.proto.statemachine.StateMachineActNoticeDetailProto
import com.netease.gl.serviceuser.proto.statemachine.StateMachineActNoticeListProto

/**
 * 各方法及其结果转换先经 PatchProxy 尝试补丁实现，补丁不支持时执行原有逻辑
 */
class StateMachineRepoImp(repo: UserRepoImp, repos: UserRepos) : UserRepoImp(repo, repos), StateMachineRepo {
    /**
     * Returns the notice ids for the given notice types, wrapped with the response status.
     */
    override fun getStateMachineActNoticeList(noticeTypeList: List<String>): Observable<GLResult<List<String>>> {
        val patchRedirect = StateMachineRepoImp.changeQuickRedirect
        val clazz = Observable::class.java
        val clsArr = arrayOf(List::class.java)
        val patchRedirect2 = false
        val objArr = arrayOf<Any>(noticeTypeList)
        val `this`: Any? = this
        // The parameter-type array must match objArr in count and order, here a single List. The
        // Observable return class, the this receiver and the false static flag describe an
        // instance method.
        var patch: PatchProxyResult = PatchProxy.proxy(objArr, `this`, patchRedirect, patchRedirect2, 124643, clsArr, clazz)
        if (patch.isSupported) {
            return patch.result as Observable<GLResult<List<String>>>
        }
        // The caller's list goes into the proto unchanged. No filtering or empty-list shortcut
        // happens here.
        val mapped = protoExecutor.rxExecute(StateMachineActNoticeListProto(noticeTypeList)).map {
            val patchRedirect = StateMachineRepoImp.changeQuickRedirect
            val clazz = GLResult::class.java
            val clsArr = arrayOf(StateMachineActNoticeListProto::class.java)
            // The lambda reports no enclosing instance, so it is flagged static with a null
            // receiver. Its one argument is the response proto and its declared return class is
            // GLResult. The patched value is cast without a type check, so it must really be a
            // GLResult of the expected list.
            val patchRedirect2 = true
            val objArr = arrayOf<Any>(it)
            val `this`: Any? = null
            val patch: PatchProxyResult = PatchProxy.proxy(objArr, `this`, patchRedirect, patchRedirect2, 124652, clsArr, clazz)
            if (patch.isSupported) {
                return@map patch.result as GLResult<List<String>>
            }
            // No success check is made. A failed status reaches the subscriber inside the
            // GLResult, next to whatever noticeIdList the response holds, rather than as an
            // onError.
            GLResult<List<String>>(it.result, it.noticeIdList)
        }
        return mapped
    }

    /**
     * Requests status entries for the given user ids and wraps the response's statusList with its
     * result.
     */
    override fun getFriendsStatus(userIdList: List<String>): Observable<GLResult<List<StateMachineInfo>>> {
        val patchRedirect = StateMachineRepoImp.changeQuickRedirect
        val clazz = Observable::class.java
        val clsArr = arrayOf(List::class.java)
        val patchRedirect2 = false
        val objArr = arrayOf<Any>(userIdList)
        val `this`: Any? = this
        var patch: PatchProxyResult = PatchProxy.proxy(objArr, `this`, patchRedirect, patchRedirect2, 124640, clsArr, clazz)
        if (patch.isSupported) {
            return patch.result as Observable<GLResult<List<StateMachineInfo>>>
        }
        val mapped = protoExecutor.rxExecute(GetFriendsStatusProto(userIdList)).map {
            val patchRedirect = StateMachineRepoImp.changeQuickRedirect
            val clazz = GLResult::class.java
            val clsArr = arrayOf(GetFriendsStatusProto::class.java)
            val patchRedirect2 = true
            val objArr = arrayOf<Any>(it)
            val `this`: Any? = null
            val patch: PatchProxyResult = PatchProxy.proxy(objArr, `this`, patchRedirect, patchRedirect2, 124649, clsArr, clazz)
            if (patch.isSupported) {
                return@map patch.result as GLResult<List<StateMachineInfo>>
            }
            // Keeping it.result lets subscribers check success themselves before they use
            // statusList.
            GLResult<List<StateMachineInfo>>(it.result, it.statusList)
        }
        return mapped
    }

    /**
     * Role ids and user ids travel together in one request. Roles come first and users second in
     * objArr, in the parameter types and in the proto constructor, which is the reverse of
     * batchGetStatus.
     */
    override fun getFriendsStatusMerged(roleIdList: List<String>, userIdList: List<String>): Observable<GLResult<List<StateMachineInfo>>> {
        val patchRedirect = StateMachineRepoImp.changeQuickRedirect
        val clazz = Observable::class.java
        val clsArr = arrayOf(List::class.java, List::class.java)
        val patchRedirect2 = false
        val objArr = arrayOf<Any>(roleIdList, userIdList)
        val `this`: Any? = this
        var patch: PatchProxyResult = PatchProxy.proxy(objArr, `this`, patchRedirect, patchRedirect2, 124646, clsArr, clazz)
        if (patch.isSupported) {
            return patch.result as Observable<GLResult<List<StateMachineInfo>>>
        }
        val mapped = protoExecutor.rxExecute(GetFriendsStatusMergedProto(roleIdList, userIdList)).map {
            val patchRedirect = StateMachineRepoImp.changeQuickRedirect
            val clazz = GLResult::class.java
            val clsArr = arrayOf(GetFriendsStatusMergedProto::class.java)
            val patchRedirect2 = true
            val objArr = arrayOf<Any>(it)
            val `this`: Any? = null
            val patch: PatchProxyResult = PatchProxy.proxy(objArr, `this`, patchRedirect, patchRedirect2, 124655, clsArr, clazz)
            if (patch.isSupported) {
                return@map patch.result as GLResult<List<StateMachineInfo>>
            }
            GLResult<List<StateMachineInfo>>(it.result, it.statusList)
        }
        return mapped
    }

    /**
     * Unlike the other methods, this one emits a bare list instead of a GLResult, so a failed
     * status has to surface as an error.
     */
    override fun getFriendsInfo(iccid: String, channelId: String, deviceId: String, roleType: Int): Observable<List<FriendRoleInfo>> {
        val patchRedirect = StateMachineRepoImp.changeQuickRedirect
        val clazz = Observable::class.java
        val clsArr = arrayOf(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType)
        val patchRedirect2 = false
        val objArr = arrayOf(iccid, channelId, deviceId, Integer.valueOf(roleType))
        val `this`: Any? = this
        var patch: PatchProxyResult = PatchProxy.proxy(objArr, `this`, patchRedirect, patchRedirect2, 124647, clsArr, clazz)
        if (patch.isSupported) {
            return patch.result as Observable<List<FriendRoleInfo>>
        }
        val mapped = protoExecutor.rxExecute(GetRoleFriendListProto(iccid, channelId, deviceId, roleType)).map {
            val patchRedirect = StateMachineRepoImp.changeQuickRedirect
            // The declared return class is List rather than GLResult, because this map step
            // produces a plain list.
            val clazz = List::class.java
            val clsArr = arrayOf(GetRoleFriendListProto::class.java)
            val patchRedirect2 = true
            val objArr = arrayOf<Any>(it)
            val `this`: Any? = null
            val patch: PatchProxyResult = PatchProxy.proxy(objArr, `this`, patchRedirect, patchRedirect2, 124656, clsArr, clazz)
            if (patch.isSupported) {
                return@map patch.result as List<FriendRoleInfo>
            }
            // Throwing inside map makes RxJava end the Observable with onError, carrying this
            // CommonProtoException built from the response code and message. Nothing is emitted
            // for that response.
            if (!it.result.isSuccess) {
                throw CommonProtoException(it.result.code, it.result.message)
            }
            // A successful response whose friendList is null yields an empty list, so subscribers
            // never receive null.
            it.friendList ?: emptyList()
        }
        return mapped
    }

    /**
     * Follows the same flow as getFriendsStatus but sends GetFriendsStatusV2Proto. The conversion
     * still pairs result with statusList.
     */
    override fun getFriendsStatusV2(userIdList: List<String>): Observable<GLResult<List<StateMachineInfo>>> {
        val patchRedirect = StateMachineRepoImp.changeQuickRedirect
        val clazz = Observable::class.java
        val clsArr = arrayOf(List::class.java)
        val patchRedirect2 = false
        val objArr = arrayOf<Any>(userIdList)
        val `this`: Any? = this
        var patch: PatchProxyResult = PatchProxy.proxy(objArr, `this`, patchRedirect, patchRedirect2, 124642, clsArr, clazz)
        if (patch.isSupported) {
            return patch.result as Observable<GLResult<List<StateMachineInfo>>>
        }
        val mapped = protoExecutor.rxExecute(GetFriendsStatusV2Proto(userIdList)).map {
            val patchRedirect = StateMachineRepoImp.changeQuickRedirect
            val clazz = GLResult::class.java
            val clsArr = arrayOf(GetFriendsStatusV2Proto::class.java)
            val patchRedirect2 = true
            val objArr = arrayOf<Any>(it)
            val `this`: Any? = null
            val patch: PatchProxyResult = PatchProxy.proxy(objArr, `this`, patchRedirect, patchRedirect2, 124651, clsArr, clazz)
            if (patch.isSupported) {
                return@map patch.result as GLResult<List<StateMachineInfo>>
            }
            GLResult<List<StateMachineInfo>>(it.result, it.statusList)
        }
        return mapped
    }

    /**
     * Requests details for the given notice ids and wraps the response's noticeInfoList with its
     * result.
     */
    override fun getStateMachineActNoticeDetail(noticeIdList: List<String>): Observable<GLResult<List<ActNoticeInfo>>> {
        val patchRedirect = StateMachineRepoImp.changeQuickRedirect
        val clazz = Observable::class.java
        val clsArr = arrayOf(List::class.java)
        val patchRedirect2 = false
        val objArr = arrayOf<Any>(noticeIdList)
        val `this`: Any? = this
        var patch: PatchProxyResult = PatchProxy.proxy(objArr, `this`, patchRedirect, patchRedirect2, 124644, clsArr, clazz)
        if (patch.isSupported) {
            return patch.result as Observable<GLResult<List<ActNoticeInfo>>>
        }
        val mapped = protoExecutor.rxExecute(StateMachineActNoticeDetailProto(noticeIdList)).map {
            val patchRedirect = StateMachineRepoImp.changeQuickRedirect
            val clazz = GLResult::class.java
            val clsArr = arrayOf(StateMachineActNoticeDetailProto::class.java)
            val patchRedirect2 = true
            val objArr = arrayOf<Any>(it)
            val `this`: Any? = null
            val patch: PatchProxyResult = PatchProxy.proxy(objArr, `this`, patchRedirect, patchRedirect2, 124653, clsArr, clazz)
            if (patch.isSupported) {
                return@map patch.result as GLResult<List<ActNoticeInfo>>
            }
            GLResult<List<ActNoticeInfo>>(it.result, it.noticeInfoList)
        }
        return mapped
    }

    /**
     * Users come first and roles second, in the same order across objArr, the parameter-type array
     * and the proto constructor. A status failure is carried in the GLResult, not thrown.
     */
    override fun batchGetStatus(userIdList: List<String>, roleIdList: List<String>): Observable<GLResult<List<StateMachineInfo>>> {
        val patchRedirect = StateMachineRepoImp.changeQuickRedirect
        val clazz = Observable::class.java
        val clsArr = arrayOf(List::class.java, List::class.java)
        val patchRedirect2 = false
        val objArr = arrayOf<Any>(userIdList, roleIdList)
        val `this`: Any? = this
        var patch: PatchProxyResult = PatchProxy.proxy(objArr, `this`, patchRedirect, patchRedirect2, 124639, clsArr, clazz)
        if (patch.isSupported) {
            return patch.result as Observable<GLResult<List<StateMachineInfo>>>
        }
        val mapped = protoExecutor.rxExecute(BatchGetStatusProto(userIdList, roleIdList)).map {
            val patchRedirect = StateMachineRepoImp.changeQuickRedirect
            val clazz = GLResult::class.java
            val clsArr = arrayOf(BatchGetStatusProto::class.java)
            val patchRedirect2 = true
            val objArr = arrayOf<Any>(it)
            val `this`: Any? = null
            val patch: PatchProxyResult = PatchProxy.proxy(objArr, `this`, patchRedirect, patchRedirect2, 124648, clsArr, clazz)
            if (patch.isSupported) {
                return@map patch.result as GLResult<List<StateMachineInfo>>
            }
            GLResult<List<StateMachineInfo>>(it.result, it.statusList)
        }
        return mapped
    }

    /**
     * Follows the same flow as batchGetStatus, with BatchGetStatusV2Proto and its own proxy ids
     * for the method and for the map step.
     */
    override fun batchGetStatusV2(userIdList: List<String>, roleIdList: List<String>): Observable<GLResult<List<StateMachineInfo>>> {
        val patchRedirect = StateMachineRepoImp.changeQuickRedirect
        val clazz = Observable::class.java
        val clsArr = arrayOf(List::class.java, List::class.java)
        val patchRedirect2 = false
        val objArr = arrayOf<Any>(userIdList, roleIdList)
        val `this`: Any? = this
        var patch: PatchProxyResult = PatchProxy.proxy(objArr, `this`, patchRedirect, patchRedirect2, 124641, clsArr, clazz)
        if (patch.isSupported) {
            return patch.result as Observable<GLResult<List<StateMachineInfo>>>
        }
        val mapped = protoExecutor.rxExecute(BatchGetStatusV2Proto(userIdList, roleIdList)).map {
            val patchRedirect = StateMachineRepoImp.changeQuickRedirect
            val clazz = GLResult::class.java
            val clsArr = arrayOf(BatchGetStatusV2Proto::class.java)
            val patchRedirect2 = true
            val objArr = arrayOf<Any>(it)
            val `this`: Any? = null
            val patch: PatchProxyResult = PatchProxy.proxy(objArr, `this`, patchRedirect, patchRedirect2, 124650, clsArr, clazz)
            if (patch.isSupported) {
                return@map patch.result as GLResult<List<StateMachineInfo>>
            }
            GLResult<List<StateMachineInfo>>(it.result, it.statusList)
        }
        return mapped
    }

    /**
     * Requests last-post-feed data for the given user ids. The conversion wraps
     * userPostFeedDataList with the response status.
     */
    override fun batchGetUserLastPostFeed(userIdList: List<String>): Observable<GLResult<List<UserPostFeedInfo>>> {
        val patchRedirect = StateMachineRepoImp.changeQuickRedirect
        val clazz = Observable::class.java
        val clsArr = arrayOf(List::class.java)
        val patchRedirect2 = false
        val objArr = arrayOf<Any>(userIdList)
        val `this`: Any? = this
        var patch: PatchProxyResult = PatchProxy.proxy(objArr, `this`, patchRedirect, patchRedirect2, 124645, clsArr, clazz)
        if (patch.isSupported) {
            return patch.result as Observable<GLResult<List<UserPostFeedInfo>>>
        }
        val mapped = protoExecutor.rxExecute(BatchGetUserLastPostFeedProto(userIdList)).map {
            val patchRedirect = StateMachineRepoImp.changeQuickRedirect
            val clazz = GLResult::class.java
            val clsArr = arrayOf(BatchGetUserLastPostFeedProto::class.java)
            val patchRedirect2 = true
            val objArr = arrayOf<Any>(it)
            val `this`: Any? = null
            val patch: PatchProxyResult = PatchProxy.proxy(objArr, `this`, patchRedirect, patchRedirect2, 124654, clsArr, clazz)
            if (patch.isSupported) {
                return@map patch.result as GLResult<List<UserPostFeedInfo>>
            }
            // As in the other GLResult methods, the list is passed through as the response holds
            // it, so any null or empty handling is left to the subscriber.
            GLResult<List<UserPostFeedInfo>>(it.result, it.userPostFeedDataList)
        }
        return mapped
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
