/*
 * Serves the "nativeRequest" call by performing an HTTP request and sending back its status, body,
 * headers and a profile through the dispatcher. handleInner reads the call's parameters, cancels
 * any task still stored under the same seq, then asks RNPreApiService for a preloaded result. It
 * goes straight to requestApi only when that lookup does not return true. requestApi runs the
 * request on ReactNativeThreadPool and delivers every reply on the main looper. It keeps the
 * Future in mTaskCollection, keyed by seq, until the reply is delivered or release cancels it. In
 * debug builds each request that goes through the preload lookup is recorded in a list exposed as
 * preloadRequests.
 */
package com.netease.cloudmusic.reactnative.rpc.handler

import android.os.Looper
import android.util.LongSparseArray
import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcMessage
import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcResult
import com.netease.cloudmusic.core.rpc.webcontainer.base.WebType
import com.netease.cloudmusic.reactnative.network.NetworkClient
import com.netease.cloudmusic.reactnative.rpc.RNJSBridgeDispatcher
import com.netease.cloudmusic.reactnative.service.RNPreAiResult
import com.netease.cloudmusic.reactnative.service.RNPreApiCallback
import com.netease.cloudmusic.reactnative.service.RNPreApiService
import com.netease.cloudmusic.reactnative.service.RNServiceCenter
import com.netease.cloudmusic.reactnative.utils.ReactNativeThreadPool
import com.netease.cloudmusic.reactnative.utils.isAppDebug
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.Future
import org.json.JSONException
import org.json.JSONObject

/**
 * RN Native网络请求
 * 支持rpc请求
 */
class RNNetHandler(dispatcher: RNJSBridgeDispatcher) :
    RNModuleHandler(dispatcher) {

    override fun initHandler() {
        // Maps the method name "nativeRequest" to NativeRequestHandler.
        mHandlerClassMap["nativeRequest"] = NativeRequestHandler::class.java
    }

    override fun supportWebType(webType: WebType): Boolean {
        // FLUTTER is not accepted here, so RNCommonHandler's "_supported" check reports false for
        // this module in a Flutter container.
        return webType == WebType.H5 || webType == WebType.RN || webType == WebType.COCOS
    }

    class NativeRequestHandler(val dispatcher: RNJSBridgeDispatcher) :
        RNInnerHandler(dispatcher) {
        /**
         * Pending request futures keyed by rpc seq. A repeated seq can cancel its predecessor
         * through this map, and release cancels everything still stored in it.
         */
        private val mTaskCollection: LongSparseArray<Future<Any?>> = LongSparseArray()

        private val _requests: MutableList<RpcRequest> = mutableListOf()
        /**
         * A read-only view of the same list, so requests added to _requests show up here.
         */
        val preloadRequests: List<RpcRequest> = _requests

        /**
         * ### 请求API
         * @param method: 请求方法GET,POST...
         * @param path: 请求路径
         * @param query: Query参数
         * @param data: Body参数
         * @param header: Header参数
         * @param rpcMessage: rpc信息
         */
        private fun requestApi(
            method: String,
            path: String,
            query: JSONObject?,
            header: JSONObject?,
            data: JSONObject?,
            rpcMessage: NativeRpcMessage,
            isNotEncrypt: Boolean,
            needsGuardianToken: Boolean,
            tokenKey: String
        ) {
            // The future is declared before submitting so the task's closures can pass it to
            // removeTask. It is assigned only once submitTask returns, and those closures read it
            // later on the main looper.
            var submitted: Future<Any?>? = null
            val task = ReactNativeThreadPool.submitTask {
                try {

                    // Nothing is added to these maps here, so the JSON query and data (data's
                    // entries win on a shared key) and the allowed headers are sent.
                    val extraHeader = mutableMapOf<String, String>()
                    val extraBody = mutableMapOf<String, String>()

                    // A blocking call, made on the pool thread. The query and data are merged into
                    // one parameter map whatever the method is.
                    val responseOri = NetworkClient.requestSync(
                        url = path,
                        params = jsonToBody(query, jsonToBody(data, extraBody)),
                        headerMap = jsonToHeader(header, extraHeader),
                        method = method
                    )
                    val url = responseOri.request.url
                    val code = responseOri.code
                    // The headers are turned into a Map so they can be wrapped in a JSONObject on
                    // the main thread.
                    val headers = responseOri.headers.toMap()
                    // 在后台线程读取响应体，再切到主线程回调
                    val body = responseOri.body?.string()
                    ReactNativeThreadPool.getMainLooperHandler().post {
                        if (body != null) {
                            // The body is sent as a JSONObject when it parses as one, and
                            // otherwise as the raw string. For example, "ok" and "[1,2]" both stay
                            // strings, because JSONObject accepts only an object.
                            val json: Any = try {
                                JSONObject(body)
                            } catch (e: JSONException) {
                                body
                            }
                            val result = JSONObject().put("status", code)
                                .put("body", json)
                                .put("header", JSONObject(headers))
                                .put(
                                    "profile", JSONObject(
                                        mapOf(
                                            "isPreload" to false,
                                            "url" to url.toString()
                                        )
                                    )
                                )
                            // A successful reply goes through callbackResultForEvaJs. A response
                            // with no body is reported as error 500 instead.
                            dispatcher.callbackResultForEvaJs(
                                NativeRpcResult.configSuccess(rpcMessage, result)
                            )
                        } else {
                            dispatcher.callbackResult(
                                NativeRpcResult.configError(rpcMessage, 500)
                            )
                        }
                        // The entry is cleared only after the reply has been sent, and only if it
                        // still holds this task.
                        removeTask(rpcMessage.seq, submitted)
                    }
                } catch (e: Exception) {
                    // Any exception from the request or response handling becomes a 500 error
                    // carrying the exception message, or an empty string when there is none. The
                    // error is sent right away if the code is already on the main looper, and is
                    // otherwise posted there.
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        val message = e.message
                        dispatcher.callbackResult(
                            NativeRpcResult.configError(
                                rpcMessage,
                                500,
                                message ?: ""
                            )
                        )
                        removeTask(rpcMessage.seq, submitted)
                    } else {
                        ReactNativeThreadPool.getMainLooperHandler().post {
                            val message = e.message
                            dispatcher.callbackResult(
                                NativeRpcResult.configError(
                                    rpcMessage,
                                    500,
                                    message ?: ""
                                )
                            )
                            removeTask(rpcMessage.seq, submitted)
                        }
                    }
                }
            }
            submitted = task
            // A task that has already finished is not stored, so it cannot linger in the map.
            if (!task.isDone) {
                mTaskCollection.put(rpcMessage.seq, task)
            }
        }

        /**
         * Removal uses an identity check. Suppose request A with seq 7 is replaced by request B
         * with the same seq. When A's callback later calls removeTask(7, A), it finds B and leaves
         * B in place.
         */
        private fun removeTask(seq: Long, task: Future<Any?>?) {
            if (mTaskCollection.get(seq) === task) {
                mTaskCollection.remove(seq)
            }
        }

        override fun handleInner(rpcMessage: NativeRpcMessage) {
            // isNull is true for a missing key as well as for an explicit null, so either one
            // defaults to "GET".
            val method = if (!rpcMessage.params.isNull("method")) {
                rpcMessage.params.getString("method")
            } else {
                "GET"
            }
            val query = rpcMessage.params.optJSONObject("query")
            val data = rpcMessage.params.optJSONObject("data")
            val header = rpcMessage.params.optJSONObject("header")
            // "isEncrypt" defaults to true, so isNotEncrypt is false unless the page passes
            // isEncrypt: false.
            val isNotEncrypt = !rpcMessage.params.optBoolean("isEncrypt", true)
            val needsGuardianToken = rpcMessage.params.optBoolean("needsGuardianToken", false)
            val tokenKey = if (!rpcMessage.params.isNull("tokenKey")) {
                rpcMessage.params.getString("tokenKey")
            } else {
                ""
            }

            // Any earlier task with the same seq is cancelled with interruption, even if this call
            // then fails the path check.
            val task = mTaskCollection.get(rpcMessage.seq)
            task?.cancel(true)

            // 检查path
            if (rpcMessage.params.isNull("path")) {
                dispatcher.callbackResult(NativeRpcResult.configError(rpcMessage, 400))
                return
            }
            val path = rpcMessage.params.getString("path")

            // A record is created only in debug builds. It is added to _requests after the preload
            // callback runs.
            val request = if (isAppDebug()) {
                RpcRequest(path, isPreloadSuccess = false)
            } else {
                null
            }

            // The comparison is exact, so "GET" uses query as the preload key, while any other
            // value, including "get", uses data.
            val params = if (method == "GET") {
                query
            } else {
                data
            }
            // The safe call makes isPreload null when no RNPreApiService is registered. Null is
            // treated the same as false below.
            val isPreload =
                RNServiceCenter.get(RNPreApiService::class.java)?.getApiResult(
                    path,
                    params,
                    object : RNPreApiCallback {
                        override fun onApiResult(result: RNPreAiResult?) {
                            // Only a preloaded result with status 200 counts as a hit. A null
                            // result or any other status falls back to a live request through
                            // requestApi.
                            if (result != null && result.status == 200) {

                                val jsonBody: Any = try {
                                    JSONObject(result.body)
                                } catch (e: JSONException) {
                                    result.body
                                }

                                val resultData = JSONObject()
                                    .put("status", result.status)
                                    .put("body", jsonBody)
                                    .put("header", JSONObject(result.header))
                                    .put(
                                        "profile", JSONObject(
                                            mapOf(
                                                "url" to result.url,
                                                "isPreload" to true
                                            )
                                        )
                                    )

                                // A preload hit is answered through callbackResult, not
                                // callbackResultForEvaJs, with profile.isPreload set to true.
                                dispatcher.callbackResult(
                                    NativeRpcResult.configSuccess(
                                        rpcMessage,
                                        resultData
                                    )
                                )
                                request?.isPreloadSuccess = true
                            } else {
                                requestApi(
                                    method = method,
                                    path = path,
                                    query = query,
                                    header = header,
                                    data = data,
                                    rpcMessage = rpcMessage,
                                    isNotEncrypt = isNotEncrypt,
                                    needsGuardianToken = needsGuardianToken,
                                    tokenKey = tokenKey
                                )
                            }
                            // The record is kept whether the preload hit or fell back, with
                            // isPreloadSuccess showing which one happened.
                            if (isAppDebug() && request != null) {
                                _requests.add(request)
                            }
                        }
                    }
                )
            // When the service is missing or declines with false, the request goes straight to the
            // network.
            if (isPreload != true) {
                requestApi(
                    method = method,
                    path = path,
                    query = query,
                    header = header,
                    data = data,
                    rpcMessage = rpcMessage,
                    isNotEncrypt = isNotEncrypt,
                    needsGuardianToken = needsGuardianToken,
                    tokenKey = tokenKey
                )
            }
        }

        /**
         * Returns false when the string does not parse as a java.net.URL, for example when it is a
         * bare path with no scheme.
         */
        fun isCompleteUrl(url: String): Boolean {
            try {
                val urlObj = URL(url)
                val host = urlObj.host
                return host != null
            } catch (e: MalformedURLException) {
                return false
            }
        }

        override fun supportWebType(webType: WebType): Boolean {
            return webType == WebType.H5 || webType == WebType.RN || webType == WebType.COCOS
        }

        /**
         * Cancels every pending request with interruption and empties the map.
         */
        override fun release() {
            super.release()
            for (i in 0 until mTaskCollection.size()) {
                val task = mTaskCollection.valueAt(i)
                task?.cancel(true)
            }
            mTaskCollection.clear()
        }

        companion object {

            /**
             * Only headers whose keys appear in this list are forwarded from the page.
             */
            private val whiteHeaderList = arrayOf(
                "Content-Type"
            )

            /**
             * Each value is stored as its toString(), so a nested object or array becomes its JSON
             * text. The entries of extraData are applied last and overwrite any matching keys.
             */
            private fun jsonToBody(
                data: JSONObject?, extraData: Map<String, String>? = null
            ): Map<String, String> {
                val result = mutableMapOf<String, String>()
                if (data != null) {
                    val keys = data.keys()
                    for (it in keys) {
                        result[it] = data[it]?.toString() ?: ""
                    }
                }

                extraData?.apply {
                    result.putAll(extraData)
                }

                return result
            }

            private fun jsonToHeader(
                data: JSONObject?, extraData: Map<String, String>? = null
            ): Map<String, String> {
                val result = mutableMapOf<String, String>()
                if (data != null) {
                    val keys = data.keys()
                    for (it in keys) {
                        // For example, {"Content-Type":"application/json","X-A":"1"} yields only
                        // Content-Type. A Content-Type that is null is skipped.
                        if (whiteHeaderList.contains(it) && !data.isNull(it)) {
                            result[it] = data[it]?.toString() ?: ""
                        }
                    }
                }

                extraData?.apply {
                    result.putAll(extraData)
                }
                return result
            }
        }
    }
}
