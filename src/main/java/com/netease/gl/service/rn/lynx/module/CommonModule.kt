/*
 * Exposes two Lynx bridge methods that report app state to the JS side: whether the build is a
 * test build, and a bundle of account, device and build identifiers. Both ignore their param
 * argument and answer synchronously through the callback.
 */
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
import com.netease.gl.service.rn.component.Sdks
import com.netease.gl.serviceaccount.proto.auth.GLAuth
import com.netease.gl.serviceh5.jssdk.JsSdkHelper
import com.netease.gl.serviceh5.jssdk.bean.request.RequestGetGodLikeStorage
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSetGodLikeStorage
import com.netease.gl.serviceh5.jssdk.bean.result.GodlikeInfoItem
import com.netease.gl.serviceh5.jssdk.bean.result.ResultCheckIsDevelopment
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetGodLikeStorage
import com.netease.gl.serviceim.helper.GaidUtils
import com.netease.gl.glbase.build.YXFBuildInfo
import com.netease.gl.glbase.build.YXFDeviceInfo
import com.netease.gl.serviceh5.jssdk.bean.Result
import java.security.SecureRandom

/**
 * Each method replies by invoking the callback with a Result serialized to JSON.
 */
class CommonModule(context: Context) : LynxModule(context) {

    /**
     * Unwraps the Android context from the module's LynxContext; the cast throws if mContext is
     * any other type.
     */
    private fun getContext(): Context {
        return (mContext as LynxContext).context
    }

    @LynxMethod
    fun checkIsDevelopment(param: String?, callback: Callback) {
        val resultCheckIsDevelopment = ResultCheckIsDevelopment(
            Sdks.serviceBaseSdk.buildConfigHelper().isTest
        )
        // The anonymous TypeToken subclass keeps the generic Result type at runtime, so the JSON
        // serializer sees the full type.
        callback.invoke(
            JsSdkHelper.toJson<Result<ResultCheckIsDevelopment>>(
                Result.SUCCESS(resultCheckIsDevelopment),
                object : TypeToken<Result<ResultCheckIsDevelopment>?>() {}
            )
        )
    }

    @LynxMethod
    fun getGodlikeInfo(param: String?, callback: Callback) {
        val godlikeInfo = GodlikeInfoItem()
        val authRepo = RepoHelper.getAuthRepo()
        val loggedInAuth = authRepo?.getLoggedInAuth()
        // Auth fields are filled only when a logged-in auth exists and its authed value is a
        // GLAuth.Authed; otherwise uid, source and token keep the item's defaults.
        val authed = if (authRepo != null && loggedInAuth != null) loggedInAuth.authed else null
        val glAuthed = authed as? GLAuth.Authed
        if (glAuthed != null) {
            godlikeInfo.uid = glAuthed.uid
            godlikeInfo.source = glAuthed.source
            godlikeInfo.token = glAuthed.token
        }
        // Null when the feed SDK or its square cache is absent.
        godlikeInfo.activeSquareId = Sdks.serviceFeedSdk?.squareCache()?.lastGameSquareId
        godlikeInfo.clientType = "50"
        godlikeInfo.deviceId = YXFDeviceInfo.getDeviceId()
        godlikeInfo.version = YXFBuildInfo.getBuildName()
        // A new random long on each call, written in decimal, so it may be negative.
        godlikeInfo.nonce = SecureRandom().nextLong().toString()
        godlikeInfo.checkSum = ""
        godlikeInfo.unisdkDeviceId = GaidUtils.getUniDevId()
        godlikeInfo.udid = YXFDeviceInfo.getAndroidID(getContext())
        // udid and channel both need the Android context, which is taken from the LynxContext at
        // call time.
        godlikeInfo.channel = ChannelGetterHelper.sInstance.getChannel(getContext())
        callback.invoke(
            JsSdkHelper.toJson(
                Result.SUCCESS(godlikeInfo),
                GodlikeInfoItem.RESULT_TYPE_TOKEN
            )
        )
    }

    private companion object {
        const val TAG = "CommonModule"
    }
}
