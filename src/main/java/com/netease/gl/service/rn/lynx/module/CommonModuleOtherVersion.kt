// Another version's members of CommonModule (text as it stood, unchanged): the god-like storage calls answered through
// JsStorageBridge/JsStorageModule, whose result type (StorageResult, JsStorageResult: the same one under three names),
// JsStorageWriteNotifier and HomeRepo's LiveData queryJsStorage/saveJsStorage no version of this tree has. Kept apart, out of the build.
package com.netease.gl.service.rn.lynx.module

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.lynx.jsbridge.LynxMethod
import com.lynx.jsbridge.LynxModule
import com.lynx.react.bridge.Callback
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.serviceh5.jssdk.JsSdkHelper
import com.netease.gl.serviceh5.jssdk.bean.request.RequestGetGodLikeStorage
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSetGodLikeStorage
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetGodLikeStorage
import com.netease.gl.serviceh5.jssdk.bean.Result

class CommonModule(context: Context) : LynxModule(context) {

    /**
     * Storage failures reported by the bridge are logged under TAG with the operation name.
     */
    private val storageBridge =
        JsStorageBridge(JsStorageModule(), FailureLogger)

    private object FailureLogger : ErrorReporter {
        override fun report(operation: String, error: RuntimeException) {
            Logger.error(TAG, "$operation failed", error)
        }
    }

    @LynxMethod
    fun getGodLikeStorage(param: String?, callback: Callback) {
        val params: RequestGetGodLikeStorage? =
            JsSdkHelper.fromJson(param, object : TypeToken<RequestGetGodLikeStorage>() {})
        // A null or invalid request is answered with 40029 before storage is touched.
        if (params == null || !params.isValid()) {
            callback.invoke(
                JsSdkHelper.toJson<Result<String>>(
                    Result.error(40029, "参数错误"),
                    object : TypeToken<Result<String>?>() {}
                )
            )
            return
        }
        // Any result other than Success or NotFound is reported as a read failure.
        storageBridge.getItem(params.key) { result ->
            when (result) {
                is StorageResult.Success -> callback.invoke(
                    JsSdkHelper.toJson(
                        Result.SUCCESS(ResultGetGodLikeStorage(result.value)),
                        object : TypeToken<Result<ResultGetGodLikeStorage>?>() {}
                    )
                )
                // NotFound and other failures share code 40029, so only the message tells them
                // apart.
                StorageResult.NotFound -> callback.invoke(
                    JsSdkHelper.toJson(
                        Result.error(40029, "数据不存在"),
                        object : TypeToken<Result<String>?>() {}
                    )
                )
                else -> callback.invoke(
                    JsSdkHelper.toJson(
                        Result.error(40029, "读取异常"),
                        object : TypeToken<Result<String>?>() {}
                    )
                )
            }
        }
    }

    @LynxMethod
    fun setGodLikeStorage(param: String?, callback: Callback) {
        val params: RequestSetGodLikeStorage? =
            JsSdkHelper.fromJson(param, object : TypeToken<RequestSetGodLikeStorage>() {})
        if (params == null || !params.isValid()) {
            callback.invoke(
                JsSdkHelper.toJson<Result<String>>(
                    Result.error(40029, "参数错误"),
                    object : TypeToken<Result<String>?>() {}
                )
            )
            return
        }
        storageBridge.setItem(params.key, params.value) { result ->
            when (result) {
                // Only Written counts as success; every other result is answered as a write
                // failure with 40029.
                StorageResult.Written -> callback.invoke(
                    JsSdkHelper.toJson(
                        Result.ok(),
                        object : TypeToken<Result<String>?>() {}
                    )
                )
                else -> callback.invoke(
                    JsSdkHelper.toJson(
                        Result.error(40029, "写入异常"),
                        object : TypeToken<Result<String>?>() {}
                    )
                )
            }
        }
    }

}
