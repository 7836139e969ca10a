/*
 * Wraps the server calls for function services, session profiles, user profile updates and
 * action-button events as RxJava Observables that emit GLResult values. Every public method first
 * asks PatchProxy whether the shared changeQuickRedirect handles the call; if it reports
 * isSupported, that result is returned and the normal body is skipped. Otherwise the method builds
 * a request proto, runs it through protoExecutor.rxExecute, and maps each emitted proto to a
 * GLResult. That mapping step asks PatchProxy a second time, so the conversion can also be
 * replaced on its own. No state is shared besides changeQuickRedirect.
 */
package com.netease.gl.repo

import io.reactivex.Observable
import com.google.gson.JsonElement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.base.repo.UserRepos
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.gl.serviceim.business.functionservice.FunctionServiceInfoEntity
import com.netease.gl.serviceim.business.functionservice.ProfileEntity
import com.netease.gl.serviceim.business.functionservice.proto.GetAllFunctionServiceProto
import com.netease.gl.serviceim.business.functionservice.proto.GetFunctionServiceByIdProto
import com.netease.gl.serviceim.business.functionservice.proto.GetTargetSessionProfileProto
import com.netease.gl.serviceim.business.functionservice.proto.SetUserProfileProto
import com.netease.gl.serviceim.business.functionservice.proto.TriggerActionButtonEventProto
import com.netease.gl.serviceim.repo.FunctionServiceRepo
import com.netease.gl.servicenet.proto.result.GLResult

/**
 * The constructor passes repo and repos straight to UserRepoImp, and also keeps repo as a public
 * property. Instances are created by ImReposHelper.newFunctionServiceRepo, which checks both
 * argument types first.
 */
class FunctionServiceRepoImp(val repo: UserRepoImp, repos: UserRepos) : UserRepoImp(repo, repos), FunctionServiceRepo {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    override fun getAllFunctionServices(): Observable<GLResult<List<FunctionServiceInfoEntity>?>> {
        val patchRedirect = changeQuickRedirect
        // Each method passes its own arguments, their declared classes, the return class and its
        // own numeric id. A replacement must return an object that can be cast to the declared
        // Observable type, or the cast below throws ClassCastException.
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 81205,
                arrayOf<Class<*>>(), Observable::class.java)
        if (patchResult.isSupported) {
            return patchResult.result as Observable<GLResult<List<FunctionServiceInfoEntity>?>>
        }
        // The map lambda runs once for each proto that rxExecute emits. An error from rxExecute
        // skips the lambda and reaches the subscriber unchanged.
        return protoExecutor.rxExecute(GetAllFunctionServiceProto()).map { proto ->
            val patchRedirect:ChangeQuickRedirect? = changeQuickRedirect
            // Inside the lambda the proxy gets the proto as its only argument, a null receiver and
            // true for the static flag, with its own id, separate from the outer one.
            val patchResult = PatchProxy.proxy(arrayOf<Any?>(proto), null, patchRedirect, true, 81210, arrayOf<Class<*>>(GetAllFunctionServiceProto::class.java), GLResult::class.java)
            if (patchResult.isSupported) {
                patchResult.result as GLResult<List<FunctionServiceInfoEntity>?>
            } else {

                // The entity list is passed through as it is, so subscribers must handle a null
                // list. proto.result carries the status of the call.
                GLResult(proto.result, proto.infoEntityList)
            }

        }
    }

    override fun getFunctionService(serviceId: String): Observable<GLResult<FunctionServiceInfoEntity>> {
        val patchRedirect = changeQuickRedirect
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(serviceId), this, patchRedirect, false, 81206,
                arrayOf<Class<*>>(String::class.java), Observable::class.java)
        if (patchResult.isSupported) {
            return patchResult.result as Observable<GLResult<FunctionServiceInfoEntity>>
        }
        // The serviceId is placed in the request unchanged and is not checked here.
        return protoExecutor.rxExecute(GetFunctionServiceByIdProto(serviceId))
            .map { proto ->
                val patchRedirect: ChangeQuickRedirect? = changeQuickRedirect
                val patchResult = PatchProxy.proxy(arrayOf<Any?>(proto), null, patchRedirect, true, 81211, arrayOf<Class<*>>(GetFunctionServiceByIdProto::class.java), GLResult::class.java)
                if (patchResult.isSupported) {
                    patchResult.result as GLResult<FunctionServiceInfoEntity>
                } else {

                    // Pairs the call status with proto.serviceInfo, the single entity the server
                    // returned for serviceId.
                    GLResult(proto.result, proto.serviceInfo)
                }

            }
    }

    override fun getTargetSessionProfile(sessionId: String, targetId: String): Observable<GLResult<List<ProfileEntity>?>> {
        val patchRedirect = changeQuickRedirect
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(sessionId, targetId), this, patchRedirect, false, 81204,
                arrayOf<Class<*>>(String::class.java, String::class.java), Observable::class.java)
        if (patchResult.isSupported) {
            return patchResult.result as Observable<GLResult<List<ProfileEntity>?>>
        }
        // Both ids go into one request, so a profile lookup is always scoped to a session and a
        // target together.
        return protoExecutor.rxExecute(GetTargetSessionProfileProto(sessionId, targetId))
                .map { proto ->
                    val patchRedirect:ChangeQuickRedirect? = changeQuickRedirect
                    val patchResult = PatchProxy.proxy(arrayOf<Any?>(proto), null, patchRedirect, true, 81209, arrayOf<Class<*>>(GetTargetSessionProfileProto::class.java), GLResult::class.java)
                    if (patchResult.isSupported) {
                        patchResult.result as GLResult<List<ProfileEntity>?>
                    } else {

                        // As in getAllFunctionServices, the profile list may be null and is passed
                        // through untouched.
                        GLResult(proto.result, proto.profileList)
                    }

                }
    }

    override fun setUserProfile(sessionId: String, key: String, value: String, extra: String?): Observable<GLResult<Boolean>> {
        val patchRedirect = changeQuickRedirect
        // extra may be null. The class array still lists String for it, so the arguments line up
        // with the declared parameter types.
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(sessionId, key, value, extra), this, patchRedirect, false, 81203,
                arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java, String::class.java), Observable::class.java)
        if (patchResult.isSupported) {
            return patchResult.result as Observable<GLResult<Boolean>>
        }
        return protoExecutor.rxExecute(SetUserProfileProto(sessionId, key, value, extra))
                .map { proto ->
                    val patchRedirect: ChangeQuickRedirect? = changeQuickRedirect
                    val patchResult = PatchProxy.proxy(arrayOf<Any?>(proto), null, patchRedirect, true, 81208, arrayOf<Class<*>>(SetUserProfileProto::class.java), GLResult::class.java)
                    if (patchResult.isSupported) {
                        patchResult.result as GLResult<Boolean>
                    } else {

                        // Nothing comes back except the status, so the Boolean just repeats
                        // proto.result.isSuccess. For example, a failed result produces
                        // GLResult(result, false), not an error in the stream.
                        GLResult(proto.result,proto.result.isSuccess)
                    }

                }
    }

    override fun triggerActionButtonEvent(sessionId: String?, buttonId: String?, element: JsonElement?, eventType: String?): Observable<GLResult<Boolean>> {
        val patchRedirect = changeQuickRedirect
        // All four parameters are nullable and are forwarded without checks. The class array
        // records JsonElement for the third one.
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(sessionId, buttonId, element, eventType), this, patchRedirect, false, 81207,
                arrayOf<Class<*>>(String::class.java, String::class.java, JsonElement::class.java, String::class.java), Observable::class.java)
        if (patchResult.isSupported) {
            return patchResult.result as Observable<GLResult<Boolean>>
        }
        return protoExecutor.rxExecute(TriggerActionButtonEventProto(sessionId, buttonId, element, eventType))
                .map { proto ->
                    val patchRedirect:ChangeQuickRedirect? = changeQuickRedirect
                    val patchResult = PatchProxy.proxy(arrayOf<Any?>(proto), null, patchRedirect, true, 81212, arrayOf<Class<*>>(TriggerActionButtonEventProto::class.java), GLResult::class.java)
                    if (patchResult.isSupported) {
                        patchResult.result as GLResult<Boolean>
                    } else {

                        // As in setUserProfile, the Boolean copies isSuccess, so a failure arrives
                        // as a normal emission with false.
                        GLResult(proto.result,proto.result.isSuccess)
                    }

                }
    }
}
