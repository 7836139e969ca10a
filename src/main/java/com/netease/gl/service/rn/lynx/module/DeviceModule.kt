/*
 * Lynx bridge module that answers two device queries from the JS side: the permission state for a
 * named feature and the current network type. checkSystemAppPermission parses a JSON request,
 * picks a check by its type string and replies with either a single open flag or read, write and
 * open flags. getNetworkType translates NetworkUtil's code into the JS side's numbering. Both
 * reply through the callback with a serialized Result.
 */
package com.netease.gl.service.rn.lynx.module

import android.content.Context
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.lynx.jsbridge.LynxMethod
import com.lynx.jsbridge.LynxModule
import com.lynx.react.bridge.Callback
import com.lynx.tasm.behavior.LynxContext
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.service.rn.component.Sdks
import com.netease.gl.serviceh5.jssdk.JsSdkHelper
import com.netease.gl.serviceh5.jssdk.bean.request.RequestCheckSystemAppPermission
import com.netease.gl.serviceh5.jssdk.bean.result.ResultCheckSystemPermission
import com.netease.gl.serviceh5.jssdk.bean.result.ResultCheckSystemPermissionW
import com.netease.gl.serviceh5.jssdk.bean.result.ResultNetworkType
import com.netease.permission.util.GLPermissionUtils
import com.netease.gl.serviceh5.jssdk.bean.Result

class DeviceModule(context: Context) : LynxModule(context) {

    /**
     * Resolved once when the module is constructed and reused by every permission check;
     * getNetworkType instead looks the context up on each call.
     */
    private val context: Context = getContext()

    private fun getContext(): Context {
        return (mContext as LynxContext).context
    }

    @LynxMethod
    fun checkSystemAppPermission(param: String?, callback: Callback) {
        // If the param cannot be parsed, the method returns without invoking the callback, so the
        // JS side receives no reply.
        val permission = JsSdkHelper.fromJson(param, object : TypeToken<RequestCheckSystemAppPermission>() {}) ?: return
        val type = permission.type
        // An empty or null type gets error 40004, the same reply as an unrecognised type in the
        // else branch below.
        if (TextUtils.isEmpty(type)) {
            callback.invoke(JsSdkHelper.toJson<Result<String>>(
                Result.ERROR(40004, "invalid argument"),
                object : TypeToken<Result<String>?>() {}
            ))
            return
        }
        // Two result shapes are prepared, but only the one matching the type is sent:
        // ResultCheckSystemPermissionW for checks with separate read and write flags, and
        // ResultCheckSystemPermission for single-flag checks.
        val result = ResultCheckSystemPermission()
        val wifiResult = ResultCheckSystemPermissionW()
        when (type) {
            "album" -> {
                wifiResult.read = GLPermissionUtils.check(context, "android.permission.READ_EXTERNAL_STORAGE")
                wifiResult.write = GLPermissionUtils.check(context, "android.permission.WRITE_EXTERNAL_STORAGE")
                // open is true if either flag is granted; for example, read granted and write
                // denied gives read=true, write=false, open=true.
                wifiResult.open = wifiResult.read || wifiResult.write
                callback.invoke(JsSdkHelper.toJson<Result<ResultCheckSystemPermissionW>>(
                    Result.SUCCESS(wifiResult),
                    ResultCheckSystemPermissionW.RESULT_TYPE_TOKEN
                ))
            }
            "location" -> {
                result.open = GLPermissionUtils.check(context, "android.permission.ACCESS_FINE_LOCATION")
                callback.invoke(JsSdkHelper.toJson<Result<ResultCheckSystemPermission>>(
                    Result.SUCCESS(result),
                    ResultCheckSystemPermission.RESULT_TYPE_TOKEN
                ))
            }
            "calendar" -> {
                wifiResult.read = GLPermissionUtils.check(context, "android.permission.READ_CALENDAR")
                wifiResult.write = GLPermissionUtils.check(context, "android.permission.WRITE_CALENDAR")
                wifiResult.open = wifiResult.read || wifiResult.write
                callback.invoke(JsSdkHelper.toJson<Result<ResultCheckSystemPermissionW>>(
                    Result.SUCCESS(wifiResult),
                    ResultCheckSystemPermissionW.RESULT_TYPE_TOKEN
                ))
            }
            "notification" -> {
                // Notifications are checked through the push SDK's helper rather than through a
                // runtime permission.
                result.open = Sdks.servicePushSdk.pushPermissionHelper().isNotificationEnabled(context)
                callback.invoke(JsSdkHelper.toJson<Result<ResultCheckSystemPermission>>(
                    Result.SUCCESS(result),
                    ResultCheckSystemPermission.RESULT_TYPE_TOKEN
                ))
            }
            "camera" -> {
                result.open = GLPermissionUtils.check(context, "android.permission.CAMERA")
                callback.invoke(JsSdkHelper.toJson<Result<ResultCheckSystemPermission>>(
                    Result.SUCCESS(result),
                    ResultCheckSystemPermission.RESULT_TYPE_TOKEN
                ))
            }
            else -> callback.invoke(JsSdkHelper.toJson<Result<String>>(
                Result.ERROR(40004, "invalid argument"),
                object : TypeToken<Result<String>?>() {}
            ))
        }
    }

    @LynxMethod
    fun getNetworkType(param: String?, callback: Callback) {
        // Maps NetworkUtil's type codes to the codes expected by the JS side; 0 means not connected
        val type = if (NetworkUtil.isConnected(getContext())) {
            when (NetworkUtil.getNetworkType(getContext())) {
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                // Example: when connected, NetworkUtil code 10 sends 1, and an unlisted code such
                // as 7 sends -1.
                10 -> 1
                else -> -1
            }
        } else {
            0
        }
        callback.invoke(JsSdkHelper.toJson(
            Result.SUCCESS(ResultNetworkType(type)),
            ResultNetworkType.RESULT_TYPE_TOKEN
        ))
    }
}
