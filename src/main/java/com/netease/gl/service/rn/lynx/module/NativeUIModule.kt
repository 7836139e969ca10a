/*
 * Exposes native UI actions to Lynx scripts. Each LynxMethod turns its JSON argument into a
 * request bean with JsSdkHelper, posts the UI work to a main-thread handler, and answers through
 * its Callback with a serialized Result. The full-screen, navigation-bar, status-bar and close
 * actions depend on the context being a LynxActivity. The visibility change is sent over the event
 * bus instead. All pending work shares one handler queue, which destroy clears.
 */
package com.netease.gl.service.rn.lynx.module

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.lynx.jsbridge.LynxMethod
import com.lynx.jsbridge.LynxModule
import com.lynx.react.bridge.Callback
import com.lynx.tasm.behavior.LynxContext
import com.netease.gl.glbase.common.toast.GLToast
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.statusbar.QMUIDisplayHelper
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.widget.CommonWebPopupDialog
import com.netease.gl.service.rn.component.Sdks
import com.netease.gl.service.rn.lynx.activity.LynxActivity
import com.netease.gl.service.rn.lynx.event.OnLynxViewVisibleChangeEvent
import com.netease.gl.serviceh5.jssdk.JsSdkHelper
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSetNavigationBar
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSetStatusBar
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSetWebViewFullScreen
import com.netease.gl.serviceh5.jssdk.bean.request.RequestShowPopup
import com.netease.gl.serviceh5.jssdk.bean.request.RequestShowToast
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetStatusNavigationBarHeight
import com.netease.gl.serviceh5.jssdk.bean.result.ResultShowPopup
import com.netease.xcrash.Util

class NativeUIModule(context: Context) :
    LynxModule(context) {

    /**
     * Resolved once when the module is built; every method except setShowCurrentLynxView works
     * from this value instead of re-reading mContext.
     */
    private val context: Context = getContext()

    /**
     * Bound to the main looper, so each posted block runs on the UI thread whatever thread called
     * the LynxMethod.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * The cast is unchecked, so a module whose mContext is not a LynxContext throws
     * ClassCastException while it is being constructed.
     */
    private fun getContext(): Context {
        return (mContext as LynxContext).b()
    }

    @LynxMethod
    fun setWebviewFullScreen(param: String?, callback: Callback) {
        context.let {
            if (it is LynxActivity) {
                JsSdkHelper.fromJson(param, object : TypeToken<RequestSetWebViewFullScreen>() {})?.let { requestSetWebViewFullScreen ->
                    handler.post {
                        it.updateFullScreenView(requestSetWebViewFullScreen.isFullScreen)
                        callback.invoke(X5WebUtils.result2String(Result.SUCCESS(), object : TypeToken<Result<Any>>() {}))
                    }
                }
            }
        }
    }

    @LynxMethod
    fun showPopup(param: String?, callback: Callback) {
        context.let { context ->
            handler.post {
                JsSdkHelper.fromJson(param, object : TypeToken<RequestShowPopup>() {})?.let { popup ->
                    CommonWebPopupDialog(context, popup).apply {
                        // This map belongs to the show event; the dismiss listener builds its own
                        // map, so the two events never share entries.
                        val map = hashMapOf(Util.d("") to popup.buttonText, Util.d("") to PageUtils.findPageId(context))
                        Sdks.serviceLogSdk?.eventTracker()?.trackEvent(Util.d(""), map)
                        show()
                        // The listener is attached after show(), but both run in the same
                        // main-thread block, so no dismissal can happen before it is registered.
                        setOnDismissListener {
                            var map = hashMapOf(Util.d("") to popup.buttonText, Util.d("") to PageUtils.findPageId(context))
                            // Tracking tells three outcomes apart: confirmed, cancelled by tapping
                            // outside, and cancelled otherwise. The action sent back to the script
                            // only separates confirmed from not confirmed.
                            var action = if (isConfirm) {
                                map[Util.d("")] = Util.d("")
                                Util.d("")
                            } else {
                                if (isOutsideCancel) {
                                    map[Util.d("")] = Util.d("")
                                } else {
                                    map[Util.d("")] = Util.d("")
                                }
                                Util.d("")
                            }
                            Sdks.serviceLogSdk?.eventTracker()?.trackEvent(Util.d(""), map)

                            // The result is wrapped in Result.SUCCESS even for a cancelled popup,
                            // so the script has to read the outcome from action.
                            ResultShowPopup().apply {
                                this.action = action
                            }.run {
                                callback.invoke(
                                    X5WebUtils.result2String(
                                        Result.SUCCESS(this),
                                        object : TypeToken<Result<ResultShowPopup>>() {}
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    @LynxMethod
    fun showToast(param: String?, callback: Callback) {
        context.let {
            handler.post {
                JsSdkHelper.fromJson(param, object : TypeToken<RequestShowToast>() {})?.let { toast ->
                    with(toast) {
                        val content = this.content
                        val duration = this.duration
                        // For this position value the toast is centred through GLToast. If
                        // building or showing it throws, ToastUtil shows the same content and
                        // duration instead. Any other position goes straight to ToastUtil without
                        // setting gravity.
                        if (Util.d("") == this.position) {
                            try {
                                GLToast.makeText(it, content, duration).apply {
                                    setGravity(Gravity.CENTER, 0, 0)
                                }.run {
                                    show()
                                }
                            } catch (e: Exception) {
                                ToastUtil.showToast(it, content, duration)
                            }
                        } else {
                            ToastUtil.showToast(it, content, duration)
                        }
                        // Success is reported after either path, including the fallback.
                        callback.invoke(X5WebUtils.result2String(Result.SUCCESS(), object : TypeToken<Result<Any>>() {}))
                    }
                }
            }
        }
    }

    @LynxMethod
    fun setNavigationBar(param: String?, callback: Callback) {
        // Parsing comes first. Hosts that are not a LynxActivity get no reply. The reset flag is
        // passed through unchanged together with the styling values.
        JsSdkHelper.fromJson(param, object : TypeToken<RequestSetNavigationBar>() {})?.let { jsParams ->
            context.let {
                if (it is LynxActivity) {
                    handler.post {
                        it.setNavigationBar(
                            jsParams.title, jsParams.color,
                            jsParams.backgroundImage, jsParams.backgroundColor, jsParams.reset
                        )
                        callback.invoke(X5WebUtils.result2String(Result.SUCCESS(), object : TypeToken<Result<Any>>() {}))
                    }
                }
            }
        }
    }

    @LynxMethod
    fun setStatusBar(param: String?, callback: Callback) {
        JsSdkHelper.fromJson(param, object : TypeToken<RequestSetStatusBar>() {})?.let { jsParams ->
            handler.post {
                // isBlack maps to checkStatusBarColor(true) and isWhite to false. Any other value
                // changes nothing, yet success is still returned, whatever the host type, once
                // parsing has produced a request.
                when {
                    jsParams.isBlack() -> {
                        context.let {
                            if (it is LynxActivity) {
                                it.checkStatusBarColor(true)
                            }
                        }

                    }
                    jsParams.isWhite() -> {
                        context.let {
                            if (it is LynxActivity) {
                                it.checkStatusBarColor(false)
                            }
                        }

                    }
                    else -> {
                    }
                }
                callback.invoke(X5WebUtils.result2String(Result.SUCCESS(), object : TypeToken<Result<Any>>() {}))
            }
        }
    }

    @LynxMethod
    fun setShowCurrentLynxView(param: String?, callback: Callback) {
        // A missing key gives null from get, and the Elvis default turns that into false. This
        // method never invokes callback; its only effect is the event-bus post.
        val isVisble = JsonParser().parse(param)?.asJsonObject?.get(Util.d(""))?.asBoolean ?: false
        (mContext as? LynxContext)?.lynxView?.let {
            EventbusUtil.post(OnLynxViewVisibleChangeEvent(isVisble, it))
        }
    }

    @LynxMethod
    fun closeWindow(param: String?, callback: Callback) {
        handler.post {
            // On a LynxActivity the window closes without a reply. Any other host receives an
            // error result with code -9999.
            context.let {
                if (it is LynxActivity) {
                    it.finish()
                } else {
                    callback.invoke(X5WebUtils.result2String(Result.ERROR(-9999, Util.d("")), object : TypeToken<Result<Any>>() {}))
                }
            }
        }
    }

    @LynxMethod
    fun getStatusNavigationBarHeight(param: String?, callback: Callback) {
        handler.post {
            context.let {
                // Both heights are measured on the main thread from the same context. They are
                // returned together, serialized with the result class's own RESULT_TYPE_TOKEN.
                val statusBarHeight = QMUIDisplayHelper.getStatusBarHeight(it)
                val navBarHeight = QMUIDisplayHelper.getActionBarHeight(it)
                with(ResultGetStatusNavigationBarHeight(statusBarHeight, navBarHeight)) {
                    callback.invoke(
                        X5WebUtils.result2String(
                            Result.SUCCESS(this),
                            ResultGetStatusNavigationBarHeight.RESULT_TYPE_TOKEN
                        )
                    )
                }
            }
        }
    }

    override fun destroy() {
        super.destroy()
        // Clearing the queue discards blocks that are still pending, including their callback
        // invocations. A script that called a method just before destruction may therefore never
        // get an answer.
        handler.removeCallbacksAndMessages(null)
    }

}
