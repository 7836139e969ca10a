/*
 * Stores share settings sent from JS in one OnLynxShareParams instance, which is reused across
 * calls. The share panel later opens with whatever settings that instance holds. onShareMenu
 * parses the JSON request and overwrites those fields. showShareMenu hands the same instance to
 * LynxShareUtil on the main thread. So a panel shows the settings from the latest onShareMenu
 * call.
 */
package com.netease.gl.service.rn.lynx.module

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.lynx.jsbridge.LynxMethod
import com.lynx.jsbridge.LynxModule
import com.lynx.react.bridge.Callback
import com.lynx.tasm.behavior.LynxContext
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.rn.lynx.util.LynxShareUtil
import com.netease.gl.serviceh5.jssdk.JsSdkHelper
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOnShareMenu
import com.netease.gl.serviceh5.jssdk.bean.result.ResultOnShareMenu
import com.netease.gl.serviceh5.jssdk.bean.Result

class NativeShareModule(context: Context) : LynxModule(context) {
    /**
     * The module needs a LynxContext, because this cast throws ClassCastException for any other
     * context type.
     */
    private val context: Context = (mContext as LynxContext).context

    private val handler = Handler(Looper.getMainLooper())

    private val shareParams = OnLynxShareParams()

    @LynxMethod
    fun onShareMenu(param: String?, callback: Callback) {
        // If parsing gives null, an error Result is sent to the callback, and run's return exits
        // onShareMenu.
        val request: RequestOnShareMenu = JsSdkHelper.fromJson(param, object : TypeToken<RequestOnShareMenu>() {}) ?: run {
            callback(JsSdkHelper.toJson(Result.ERROR(), object : TypeToken<Result<String>>() {}))
            return
        }
        val result = ResultOnShareMenu()
        shareParams.let {
            it.setTitle(request.title)
            it.setDesc(request.desc)
            it.setLink(request.link)
            it.setImgUrl(request.imgUrl)
            it.setActId(request.actId)
            it.setRefer(request.refer)
            // squareId is replaced only when the new value is non-empty, so otherwise the value
            // from an earlier call stays on the shared params.
            if (!(request.squareId == null || TextUtils.isEmpty(request.squareId))) {
                it.setSquareId(request.squareId)
            }
            it.setExtraData("")
            // The callback and result object are stored on the params, not invoked here.
            it.lynxCallBack = callback
            it.setShare(result)
            it.setPanelConfig(request.sharePanelConfigs)
        }
    }


    @LynxMethod
    fun showShareMenu(param: String?, callback: Callback) {
        // A null param returns without invoking the callback.
        if (param == null) {
            return
        }

        // Share runs only when the host context is a GLActivity, and the call is posted to the
        // main thread.
        if (context is GLActivity) {
            handler.post {
                LynxShareUtil.doShare(
                    context as GLActivity,
                    shareParams,
                    shareParams.getTitle("分享链接")
                )
            }
        }
    }
}
