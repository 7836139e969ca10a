/*
 * Creates a game team with one JSON POST and turns the callback-based NimHttpClient reply into a
 * suspend result. The full-model overload serializes the request with Gson, sends it with fixed
 * headers, and resumes the coroutine from the callback. It resumes with the parsed response model
 * on success, or with an exception when the request or parsing fails. The parameter overload only
 * builds the request model and delegates.
 */
package com.netease.gl.business.fenlaren.api

import com.google.gson.Gson
import com.netease.gl.business.fenlaren.model.CreateGameTeamRequestModel
import com.netease.gl.business.fenlaren.model.CreateGameTeamResponseJModel
import com.netease.gl.common.http.NimHttpClient
import com.netease.xcrash.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 游戏组队API服务 - 提供创建游戏组队的API接口（挂起函数版本）
 */
class GameTeamApiService {

    /**
     * One Gson instance serves both the request body and response parsing for every call on this
     * service.
     */
    private val httpClient: NimHttpClient = NimHttpClient.getInstance()
    private val gson: Gson = Gson()

    /**
     * 创建游戏组队（挂起函数）
     *
     * @param model 创建组队请求模型
     * @return 创建结果，包含团队详细信息
     * @throws Exception 创建失败时抛出异常
     */
    suspend fun createGameTeam(model: CreateGameTeamRequestModel?): CreateGameTeamResponseJModel = withContext(Dispatchers.IO) {
        // Bridges the callback to the coroutine; the coroutine stays suspended until onResponse or
        // a synchronous throw resumes it.
        suspendCancellableCoroutine { continuation ->
            try {
                val headers = mapOf(
                    Util.d("") to Util.d("")
                )

                // Gson writes a null model as the JSON literal null rather than failing.
                val jsonBody = gson.toJson(model)

                httpClient.execute(
                    Util.d(""),
                    headers,
                    jsonBody,
                    object : NimHttpClient.NimHttpCallback {
                        override fun onResponse(response: String?, code: Int, exception: Throwable?) {
                            try {
                                // Branch order matters: a transport exception wins over any code.
                                // Success needs both a 2xx code and a body, so 204 with a null
                                // body takes the error branch.
                                when {
                                    exception != null -> {
                                        continuation.resumeWithException(exception)
                                    }
                                    code in 200..299 && response != null -> {
                                        val createGameTeamResponse = gson.fromJson(
                                            response,
                                            CreateGameTeamResponseJModel::class.java
                                        )
                                        continuation.resume(createGameTeamResponse)
                                    }
                                    else -> {
                                        // Carries the HTTP code and the raw body in the message,
                                        // for example code 500 with the server's text.
                                        continuation.resumeWithException(
                                            ApiException(Util.d("") + code + Util.d("") + response)
                                        )
                                    }
                                }
                            } catch (e: Exception) {
                                // Catches parse failures such as malformed JSON, so the caller
                                // sees an exception instead of a coroutine that never resumes.
                                continuation.resumeWithException(e)
                            }
                        }
                    }
                )
            } catch (e: Exception) {
                // Covers throws while building headers or body, or a synchronous failure inside
                // execute.
                continuation.resumeWithException(e)
            }
        }
    }

    /**
     * 创建游戏组队（参数版本）
     *
     * @param appKey 应用密钥
     * @param config 组队配置信息
     * @param isRealName 是否实名认证
     * @param memberRoleId 成员角色ID
     * @param neDataId NE数据ID
     * @param remark 备注
     * @param teamMaxMemberCount 组队最大成员数
     * @param teamName 组队名称
     * @param selectRuleInfo 选中的规则信息列表
     * @return 创建结果，包含团队详细信息
     * @throws Exception 创建失败时抛出异常
     */
    suspend fun createGameTeam(
        appKey: String? = null,
        config: String? = null,
        isRealName: Boolean? = null,
        memberRoleId: String? = null,
        neDataId: String? = null,
        remark: String? = null,
        teamMaxMemberCount: String? = null,
        teamName: String? = null,
        selectRuleInfo: List<CreateGameTeamRequestModel.SelectRuleInfoModel>? = null
    ): CreateGameTeamResponseJModel {
        // Arguments are passed by position in an order that differs from this method's parameters;
        // selectRuleInfo sits fourth and config last, so reordering either list silently swaps
        // fields.
        val requestModel = CreateGameTeamRequestModel(
            appKey,
            isRealName,
            memberRoleId,
            selectRuleInfo,
            neDataId,
            remark,
            teamMaxMemberCount,
            teamName,
            config
        )

        // A CreateGameTeamRequestModel argument cannot match this overload's String? first
        // parameter, so the call resolves to the model-based overload, not back to itself.
        return createGameTeam(requestModel)
    }

    /**
     * API异常类
     *
     * 当游戏组队API调用失败时抛出此异常
     *
     * @param message 异常消息
     */
    class ApiException(message: String) : Exception(message)

    companion object {
        private const val BASE_URL = "https://fenlaren.example/v1/im"
        /**
         * Built from BASE_URL when compiled, so a change to the base path also changes this path.
         */
        private const val CREATE_GAME_TEAM_URL = "$BASE_URL/gameTeam/create"
        private const val CONTENT_TYPE = "application/json"
    }
}
