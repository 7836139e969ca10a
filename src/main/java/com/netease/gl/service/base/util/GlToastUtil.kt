/*
 * Wraps ToastUtil with network-aware messages: when the device is offline, most helpers replace
 * the intended text with NO_NETWORK. The failure helpers all funnel into showToast(context, false,
 * ...). Both toastGLResult variants end in the NetResult one, which prefers a non-blank server
 * message over the default.
 */
package com.netease.gl.service.base.util

import android.content.Context
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.modulebase.R
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.servicenet.proto.result.NetResult
import api.ApiResult

object GlToastUtil {

    /**
     * Resolved once, when the object is first accessed, so ContextProvider.globalContext must
     * already be set then, and later resource changes are not picked up.
     */
    @JvmField
    val NETWORK_ERROR = ContextProvider.globalContext.getString(R.string.main_gl_toast_util_network_connection_failure)//网络连接失败
    
    @JvmField
    val ACTION_RERROR = ContextProvider.globalContext.getString(R.string.main_gl_toast_util_network_request_failed)//网络请求失败
    @JvmField
    val NO_NETWORK = ContextProvider.globalContext.getString(R.string.main_gl_toast_util_unopened_network__please_go_to_settings)//未开启网络，请至设置开启网络

    @JvmStatic
    fun showToast(context: Context?, message: String?) {
        ToastUtil.show(context, message)
    }

    @JvmStatic
    fun showToast(context: Context?, isSuccess: Boolean, message: String?) {
        // Unlike the one-argument showToast, this overload shows nothing when the context is null.
        if (context == null) {
            return
        }

        // A success message is shown even when offline; a failure while offline becomes
        // NO_NETWORK.
        if (isSuccess || NetworkUtil.isNetworkAvailable(context)) {
            ToastUtil.show(context, message)
        } else {
            ToastUtil.show(context, NO_NETWORK)
        }
    }

    @JvmStatic
    fun showFetchFailToast(context: Context?) {
        showToast(context, false, NETWORK_ERROR)
    }

    @JvmStatic
    fun showActionFailToast(context: Context?) {
        showToast(context, false, ACTION_RERROR)
    }

    @JvmStatic
    fun showFailToast(context: Context?, bizString: String?) {
        // Being offline takes priority over bizString, which may be null and is passed to
        // ToastUtil as is.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtil.show(context, NO_NETWORK)
        } else {
            ToastUtil.show(context, bizString)
        }
    }

    @JvmStatic
    fun showFailToast(context: Context?, bizString: String?, noNetString: String?) {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtil.show(context, noNetString)
        } else {
            ToastUtil.show(context, bizString)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun toastGLResult(context: Context?, glProtoResult: NetResult?, defaultMsg: String? = ACTION_RERROR) {
        var message = defaultMsg

        if (NetworkUtil.isNetworkAvailable(context)) {
            val resultMessage = glProtoResult?.message
            // When online but the result is null or its message is blank, defaultMsg is kept.
            if (!resultMessage.isNullOrBlank()) {
                message = resultMessage
            }
        } else {
            message = NO_NETWORK
        }
        
        showToast(context, message)
    }

    @JvmStatic
    @JvmOverloads
    fun toastGLResult(context: Context?, glResult: ApiResult<*>?, defaultMsg: String? = ACTION_RERROR) {

        // A null glResult passes null on, so the default message is shown when online.
        toastGLResult(context, glResult?.result, defaultMsg)
    }

    @JvmStatic
    @JvmOverloads
    fun toastGLResult(context: Context?, glProtoResult: GLProtoResult?, defaultMsg: String? = ACTION_RERROR) {
        // Read the same way as the NetResult variant: a non-blank server message wins when online.
        toastGLResult(context, glProtoResult?.let { NetResult(it) }, defaultMsg)
    }

    @JvmStatic
    @JvmOverloads
    fun toastGLResult(context: Context?, glResult: GLResult<*>?, defaultMsg: String? = ACTION_RERROR) {
        toastGLResult(context, glResult?.result, defaultMsg)
    }
}
