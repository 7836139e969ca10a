package com.netease.gl.service.rn.lynx.module

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.lynx.jsbridge.LynxMethod
import com.lynx.jsbridge.LynxModule
import com.lynx.react.bridge.Callback
import com.lynx.tasm.behavior.LynxContext
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.ChannelGetterHelper
import com.netease.gl.service.rn.component.HomeTabFactory
import com.netease.gl.serviceaccount.proto.auth.GLAuth
import com.netease.gl.serviceh5.jssdk.JsSdkHelper
import com.netease.gl.serviceh5.jssdk.bean.request.RequestGetGodLikeStorage
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSetGodLikeStorage
import com.netease.gl.serviceh5.jssdk.bean.result.GodlikeInfoItem
import com.netease.gl.serviceh5.jssdk.bean.result.ResultCheckIsDevelopment
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetGodLikeStorage
import com.netease.gl.serviceim.helper.ImHelper
import info.AppVersionHelper
import info.DeviceInfoHelper
import com.netease.gl.serviceh5.jssdk.bean.Result
import java.security.SecureRandom

/**
 * Each method replies by invoking the callback with a Result serialized to JSON.
 */
class CommonModule(context: Context) : LynxModule(context) {

    /**
     * Storage failures reported by the bridge are logged under TAG with the operation name.
     */
    private val storageBridge =
        JsStorageBridge(JsStorageModule(), FailureLogger)

    private fun getContext(): Context {
        // mContext must be a LynxContext; any other type throws ClassCastException.
        return (mContext as LynxContext).context
    }

    private object FailureLogger : ErrorReporter {
        override fun report(operation: String, error: RuntimeException) {
            Logger.error(TAG, "$operation failed", error)
        }
    }

    @LynxMethod
    fun checkIsDevelopment(param: String?, callback: Callback) {
        val resultCheckIsDevelopment = ResultCheckIsDevelopment(
            HomeTabFactory.getAppContext().buildConfigHelper().isTest
        )
        callback.invoke(
            JsSdkHelper.toJson<Result<ResultCheckIsDevelopment>>(
                Result.SUCCESS(resultCheckIsDevelopment),
                object : TypeToken<Result<ResultCheckIsDevelopment>?>() {}
            )
        )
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
    fun getGodlikeInfo(param: String?, callback: Callback) {
        val godlikeInfo = GodlikeInfoItem()
        val authRepo = RepoHelper.getAuthRepo()
        val loggedInAuth = authRepo?.getLoggedInAuth()
        // authed stays null when there is no auth repo or no logged-in auth. The credential fields
        // then keep the GodlikeInfoItem defaults.
        val authed = if (authRepo != null && loggedInAuth != null) loggedInAuth.authed else null
        // Credentials are filled only for a GLAuth.Authed; any other authed type leaves them
        // unset.
        val glAuthed = authed as? GLAuth.Authed
        if (glAuthed != null) {
            godlikeInfo.uid = glAuthed.uid
            godlikeInfo.source = glAuthed.source
            godlikeInfo.token = glAuthed.token
        }
        godlikeInfo.activeSquareId = HomeTabFactory.getFeedHolder()?.cache?.activeSquareId
        godlikeInfo.clientType = "50"
        godlikeInfo.deviceId = DeviceInfoHelper.getDeviceId()
        godlikeInfo.version = AppVersionHelper.getVersionName()
        // A new nonce is made on every call. nextLong spans the full signed range, so the string
        // may start with "-".
        godlikeInfo.nonce = SecureRandom().nextLong().toString()
        godlikeInfo.checkSum = ""
        godlikeInfo.unisdkDeviceId = ImHelper.getUnisdkDeviceId()
        godlikeInfo.udid = DeviceInfoHelper.getUdid(getContext())
        godlikeInfo.channel = ChannelGetterHelper.getSInstance().getChannel(getContext())
        callback.invoke(
            JsSdkHelper.toJson(
                Result.SUCCESS(godlikeInfo),
                GodlikeInfoItem.RESULT_TYPE_TOKEN
            )
        )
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

    private companion object {
        const val TAG = "CommonModule"
    }
}
