/*
 * Declares the RxJava data access for function services: listing them, fetching one by id,
 * reporting action-button events and writing or reading per-session profile data. Every call
 * returns an Observable that emits a GLResult wrapping the payload.
 */
package com.netease.gl.serviceim.repo

import io.reactivex.Observable
import com.google.gson.JsonElement
import com.netease.gl.serviceim.business.functionservice.FunctionServiceInfoEntity
import com.netease.gl.serviceim.business.functionservice.ProfileEntity
import com.netease.gl.servicenet.proto.result.GLResult

interface FunctionServiceRepo {

    fun getAllFunctionServices(): Observable<GLResult<List<FunctionServiceInfoEntity>?>>

    fun getFunctionService(serviceId: String): Observable<GLResult<FunctionServiceInfoEntity>>

    fun triggerActionButtonEvent(sessionId: String?, buttonId: String?, element: JsonElement?, eventType: String?): Observable<GLResult<Boolean>>

    /**
     * Callers may omit params because it defaults to null, and implementing classes inherit this
     * default and cannot declare their own.
     */
    fun setUserProfile(sessionId: String, targetId: String, actionType: String, params: String? = null): Observable<GLResult<Boolean>>

    fun getTargetSessionProfile(sessionId: String, targetId: String): Observable<GLResult<List<ProfileEntity>?>>

}
