/*
 * Wraps team protocol calls. Each public method builds a FenlaRenOperateProto from a request model
 * or a parameter map plus a Util.d value, then runs it on protoExecutor. Eight of them use start,
 * whose Observable emits the raw JsonElement response, and most of those map it into a typed model
 * with JsonUtil or Gson. exitTeam and expelMember use startWithProto to emit the executed proto
 * itself, and joinTeamExecute hands the proto to protoExecutor.execute to get LiveData. Every
 * method, and each Rx map or doOnNext lambda, first asks PatchProxy whether a loaded patch handles
 * the call; if one does, it returns the patch's result instead of running its own body.
 */
package com.netease.gl.session.fenlaren

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import io.reactivex.Observable
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.business.fenlaren.FenlaRenDataHelper
import com.netease.gl.business.fenlaren.create.CreateRuleResponseJsonModel
import com.netease.gl.business.fenlaren.model.CreateGameTeamRequestModel
import com.netease.gl.business.fenlaren.model.CreateGameTeamResponseJModel
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.repo.UserRepos
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.gl.serviceim.repo.FenlaRenRepo
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.xcrash.Util

/**
 * Passes repo and repos straight to the UserRepoImp constructor and also keeps repo as a property.
 * The request methods below all run their protos through protoExecutor.
 */
class FenlaRenRepoImp(val repo: UserRepoImp, repos: UserRepos) :
    UserRepoImp(repo, repos), FenlaRenRepo {

    companion object {
        // Robust hot-patch redirect; when a patch is loaded, calls are dispatched to it
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Sends the create model and parses the JSON reply into CreateGameTeamResponseJModel.
     * joinTeam, reqMyFenlaRenInfo and requestTeamDetail parse into the same type.
     */
    fun createTeam(model: CreateGameTeamRequestModel): Observable<CreateGameTeamResponseJModel> {
        // Patch check: PatchProxy receives the arguments, this instance, the redirect, and the
        // parameter and return classes. When isSupported is true, the patched result is cast and
        // returned, and the body below never runs. The same pattern opens every method in this
        // class.
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(model),
            this,
            changeQuickRedirect,
            false,
            131912,
            arrayOf<Class<*>>(CreateGameTeamRequestModel::class.java),
            Observable::class.java
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Observable<CreateGameTeamResponseJModel>
        }
        // start emits the response JSON, and the map lambda runs once per emission. If parsing
        // throws inside map, RxJava delivers the exception to subscribers as onError instead of a
        // value.
        return FenlaRenOperateProto(model, Util.d("")).start(protoExecutor).map {
            // The lambda has its own patch check, with null in place of this, so the parsing step
            // can be replaced separately from the enclosing method.
            val lambdaProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(it),
                null,
                changeQuickRedirect,
                true,
                131924,
                arrayOf<Class<*>>(JsonElement::class.java),
                CreateGameTeamResponseJModel::class.java
            )
            if (lambdaProxyResult.isSupported) {
                return@map lambdaProxyResult.result as CreateGameTeamResponseJModel
            }
            JsonUtil.fromJson(it, CreateGameTeamResponseJModel::class.java)
        }
    }

    /**
     * Builds a one-entry parameter map whose key is a Util.d value and whose value is the team id.
     * exitTeam, reqStartGameUrl and requestTeamDetail share it.
     */
    private fun createTeamIdParams(teamId: String): Map<String, String> {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(teamId),
            this,
            changeQuickRedirect,
            false,
            131917,
            arrayOf<Class<*>>(String::class.java),
            Map::class.java
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Map<String, String>
        }

        return mapOf(Util.d("") to teamId)
    }

    /**
     * Uses startWithProto rather than start. Subscribers therefore receive the executed
     * FenlaRenOperateProto and can read its result, not a parsed body.
     */
    fun exitTeam(teamId: String): Observable<FenlaRenOperateProto> {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(teamId),
            this,
            changeQuickRedirect,
            false,
            131914,
            arrayOf<Class<*>>(String::class.java),
            Observable::class.java
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Observable<FenlaRenOperateProto>
        }
        return FenlaRenOperateProto(
            createTeamIdParams(teamId),
            Util.d("")
        ).startWithProto(protoExecutor)
    }

    fun exitTeamAndDeleteSession(teamId: String): Observable<FenlaRenOperateProto> {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(teamId),
            this,
            changeQuickRedirect,
            false,
            131915,
            arrayOf<Class<*>>(String::class.java),
            Observable::class.java
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Observable<FenlaRenOperateProto>
        }

        // doOnNext only adds a side effect: the proto still passes downstream unchanged, so
        // callers see the same emission as from exitTeam.
        return exitTeam(teamId).doOnNext {
            val lambdaProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(teamId, it),
                null,
                changeQuickRedirect,
                true,
                131925,
                arrayOf<Class<*>>(String::class.java, FenlaRenOperateProto::class.java),
                Unit::class.java
            )
            // When a patch handles this lambda, the local cleanup below is skipped entirely.
            if (lambdaProxyResult.isSupported) {
                return@doOnNext
            }
            // Cleanup happens only when the result is a success. A failed exit keeps the local
            // session and leaves gameFenlaRenDataLD untouched.
            if (it.result.isSuccess) {
                FenlaRenDataHelper.deleteGameFenlaRenSession(teamId)
                // Uses postValue because this runs on whatever thread emits, and LiveData delivers
                // posted values on the main thread. Observers receive null after the session has
                // been deleted.
                FenlaRenDataHelper.gameFenlaRenDataLD.postValue(null)
            }
        }
    }

    /**
     * The caller supplies the whole parameter map, and it is forwarded as is with no keys added.
     */
    fun expelMember(params: Map<String, String>): Observable<FenlaRenOperateProto> {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(params),
            this,
            changeQuickRedirect,
            false,
            131913,
            arrayOf<Class<*>>(Map::class.java),
            Observable::class.java
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Observable<FenlaRenOperateProto>
        }

        return FenlaRenOperateProto(
            params,
            Util.d("")
        ).startWithProto(protoExecutor)
    }

    /**
     * Same flow as createTeam, but sends a JoinTeamRequestModel; the reply is parsed into the
     * shared CreateGameTeamResponseJModel.
     */
    fun joinTeam(model: JoinTeamRequestModel): Observable<CreateGameTeamResponseJModel> {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(model),
            this,
            changeQuickRedirect,
            false,
            131910,
            arrayOf<Class<*>>(JoinTeamRequestModel::class.java),
            Observable::class.java
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Observable<CreateGameTeamResponseJModel>
        }

        return FenlaRenOperateProto(model, Util.d("")).start(protoExecutor).map {
            val lambdaProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(it),
                null,
                changeQuickRedirect,
                true,
                131923,
                arrayOf<Class<*>>(JsonElement::class.java),
                CreateGameTeamResponseJModel::class.java
            )
            if (lambdaProxyResult.isSupported) {
                return@map lambdaProxyResult.result as CreateGameTeamResponseJModel
            }
            JsonUtil.fromJson(it, CreateGameTeamResponseJModel::class.java)
        }
    }

    /**
     * LiveData counterpart of joinTeam. It exposes the proto's result rather than a parsed
     * response body.
     */
    fun joinTeamExecute(model: JoinTeamRequestModel): LiveData<GLProtoResult> {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(model),
            this,
            changeQuickRedirect,
            false,
            131911,
            arrayOf<Class<*>>(JoinTeamRequestModel::class.java),
            LiveData::class.java
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as LiveData<GLProtoResult>
        }
        val data =
            protoExecutor.execute(
                FenlaRenOperateProto(
                    model,
                    Util.d("")
                )
            )
        // Transformations.map is lazy: the lambda runs on the main thread, and only while the
        // returned LiveData has an active observer. The cast throws ClassCastException if execute
        // emits anything other than a FenlaRenOperateProto.
        val mapData =
            Transformations.map(data) {
                ((it as FenlaRenOperateProto).result)
            }
        return mapData
    }

    fun reqMyFenlaRenInfo(): Observable<CreateGameTeamResponseJModel> {
        val proxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            131908,
            arrayOfNulls<Class<*>>(0),
            Observable::class.java
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Observable<CreateGameTeamResponseJModel>
        }
        // Sends an empty parameter map, so no team id is included. Unlike createTeam, each
        // emission is parsed with a fresh Gson instance instead of JsonUtil.
        return FenlaRenOperateProto(mapOf<String, Any>(), Util.d("")).start(protoExecutor).map {
            val lambdaProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(it),
                null,
                changeQuickRedirect,
                true,
                131921,
                arrayOf<Class<*>>(JsonElement::class.java),
                CreateGameTeamResponseJModel::class.java
            )
            if (lambdaProxyResult.isSupported) {
                return@map lambdaProxyResult.result as CreateGameTeamResponseJModel
            }
            Gson().fromJson(it, CreateGameTeamResponseJModel::class.java)
        }
    }

    /**
     * Returns the raw JsonElement with no mapping, so the caller must interpret the response.
     */
    fun reqStartGameUrl(teamId: String): Observable<JsonElement> {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(teamId),
            this,
            changeQuickRedirect,
            false,
            131916,
            arrayOf<Class<*>>(String::class.java),
            Observable::class.java
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Observable<JsonElement>
        }

        return FenlaRenOperateProto(
            createTeamIdParams(teamId),
            Util.d("")
        ).start(protoExecutor)
    }

    fun requestCreateTeamRule(teamId: String): Observable<List<CreateRuleResponseJsonModel>> {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(teamId),
            this,
            changeQuickRedirect,
            false,
            131920,
            arrayOf<Class<*>>(String::class.java),
            Observable::class.java
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Observable<List<CreateRuleResponseJsonModel>>
        }

        // Builds its one-entry map inline instead of calling createTeamIdParams.
        return FenlaRenOperateProto(
            mapOf(Util.d("") to teamId),
            Util.d("")
        ).start(protoExecutor).map {
            val lambdaProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(it),
                null,
                changeQuickRedirect,
                true,
                131928,
                arrayOf<Class<*>>(JsonElement::class.java),
                List::class.java
            )
            if (lambdaProxyResult.isSupported) {
                return@map lambdaProxyResult.result as List<CreateRuleResponseJsonModel>
            }

            // The cast requires the response to be a JSON array; an object or a primitive throws
            // ClassCastException, which ends the stream with onError. The anonymous TypeToken
            // keeps the element type List<CreateRuleResponseJsonModel> at runtime, which a plain
            // class literal would lose to erasure.
            JsonUtil.fromJson(it as JsonArray, object : TypeToken<List<CreateRuleResponseJsonModel>>() {})
        }
    }

    /**
     * Emits one count read from the response object and never emits a negative value.
     */
    fun requestRecruitingCount(model: RecruitingStreamRequestModel): Observable<Int> {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(model),
            this,
            changeQuickRedirect,
            false,
            131919,
            arrayOf<Class<*>>(RecruitingStreamRequestModel::class.java),
            Observable::class.java
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Observable<Int>
        }

        // Takes the same RecruitingStreamRequestModel as requestRecruitingStream but keeps only
        // one integer field of the reply.
        return FenlaRenOperateProto(model, Util.d("")).start(protoExecutor).map {
            val lambdaProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(it),
                null,
                changeQuickRedirect,
                true,
                131927,
                arrayOf<Class<*>>(JsonElement::class.java),
                Int::class.javaObjectType
            )
            if (lambdaProxyResult.isSupported) {
                return@map lambdaProxyResult.result as Int
            }

            (JsonUtil.getInt(it as JsonObject, Util.d(""), 0)).let {
                // Negative readings are clamped: -3 emits 0, while 5 emits 5. The 0 is passed to
                // getInt as its third argument. A response that is not a JsonObject fails the cast
                // first and ends the stream with onError.
                if (it < 0) 0 else it
            }
        }
    }

    /**
     * Parses the whole reply into FenlaRenRecruitResponseModel with a new Gson instance, using the
     * same request model type that requestRecruitingCount sends.
     */
    fun requestRecruitingStream(model: RecruitingStreamRequestModel): Observable<FenlaRenRecruitResponseModel> {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(model),
            this,
            changeQuickRedirect,
            false,
            131918,
            arrayOf<Class<*>>(RecruitingStreamRequestModel::class.java),
            Observable::class.java
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Observable<FenlaRenRecruitResponseModel>
        }

        return FenlaRenOperateProto(
            model,
            Util.d("")
        ).start(protoExecutor).map {
            val lambdaProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(it),
                null,
                changeQuickRedirect,
                true,
                131926,
                arrayOf<Class<*>>(JsonElement::class.java),
                FenlaRenRecruitResponseModel::class.java
            )
            if (lambdaProxyResult.isSupported) {
                return@map lambdaProxyResult.result as FenlaRenRecruitResponseModel
            }
            Gson().fromJson(
                it,
                FenlaRenRecruitResponseModel::class.java
            )
        }
    }

    /**
     * Queries one team by id through createTeamIdParams and parses the reply with JsonUtil, as
     * createTeam does.
     */
    fun requestTeamDetail(teamId: String): Observable<CreateGameTeamResponseJModel> {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(teamId),
            this,
            changeQuickRedirect,
            false,
            131909,
            arrayOf<Class<*>>(String::class.java),
            Observable::class.java
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Observable<CreateGameTeamResponseJModel>
        }
        return FenlaRenOperateProto(
            createTeamIdParams(teamId),
            Util.d("")
        ).start(protoExecutor).map {
            val lambdaProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(it),
                null,
                changeQuickRedirect,
                true,
                131922,
                arrayOf<Class<*>>(JsonElement::class.java),
                CreateGameTeamResponseJModel::class.java
            )
            if (lambdaProxyResult.isSupported) {
                return@map lambdaProxyResult.result as CreateGameTeamResponseJModel
            }
            JsonUtil.fromJson(it, CreateGameTeamResponseJModel::class.java)
        }
    }
}
