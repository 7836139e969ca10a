/*
 * Shows a transparent full-screen web view on top of an activity's content. The view stays hidden
 * while the page loads and appears only when onTransparentFullWebViewVisible reports it visible.
 * loadWebView creates the view lazily and starts two timers: a loading dialog after 1.5s and a 4s
 * timeout that dismisses the dialog and shows a toast. A visibility report cancels both timers.
 * attach routes back presses to hide a visible view before finishing the activity, and onDestroy
 * tears the view down only if it was created.
 */
package com.netease.gl.session.game.activity

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.netease.callback.SupportMenu
import com.netease.callback.SupportShareMenu
import com.netease.gl.ImSdks
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceh5.callback.SimpleWebViewCallbackImpl
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.share.OnShareParams
import com.netease.gl.serviceh5.webview.GlWebUaProvider
import com.netease.gl.serviceh5.webview.WebViewPresets
import com.netease.gl.serviceh5.webview.GlWebViewBase
import com.netease.gl.serviceh5.webview.IWebViewContainer
import com.netease.gl.serviceh5.webview.JsInvokeRoleInterface
import com.netease.xcrash.Util
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TransparentWebViewContainerProxy(private val activity: ComponentActivity) :
    ITransparentWebViewContainer, IWebViewContainer {
    /**
     * Created on the first non-empty loadWebView, so every other use checks isInitialized first.
     */
    private lateinit var glWebViewBase: GlWebViewBase
    private var loadingJob: Job? = null
    private var timeoutJob: Job? = null

    private fun startLoadingDelayJob() {
        loadingJob?.cancel()
        // Both jobs run in the activity's lifecycleScope, so they end with the activity even if
        // never cancelled here.
        loadingJob = activity.lifecycleScope.launch {
            delay(1500L)
            DialogMaker.showLoadingDialog(activity)
        }
    }

    /**
     * 4s后没有打开 transparent-full webview，就取消掉
     */
    private fun startLoadingTimeoutJob() {
        // Cancelling the previous timer first means only the latest load's 4s countdown can fire.
        timeoutJob?.cancel()
        timeoutJob = activity.lifecycleScope.launch {
            delay(4000L)
            DialogMaker.dismissProgressDialog()
            ToastUtil.showToast(activity, Util.d(""))
        }
    }

    private fun tryInitWebView() {
        if (::glWebViewBase.isInitialized) return
        // The non-null assertion throws if the provider returns no view.
        glWebViewBase = ImSdks.serviceH5.provideWebView(
            activity,
            null,
            null,
            SimpleWebViewCallbackImpl(),
            WebViewPresets.ChatTransFullScreen
        )!!
        glWebViewBase.setBackgroundColor(Color.TRANSPARENT)
        // Clearing the background alpha as well as the color keeps the page behind visible.
        glWebViewBase.background?.alpha = 0
        glWebViewBase.setJsSdkReady(false)
        // The view is added over the activity's content root, so it covers the whole screen when
        // shown.
        val view = activity.findViewById<ViewGroup>(android.R.id.content)
        view.addView(glWebViewBase)
        glWebViewBase.isClickable = true
        glWebViewBase.isFocusable = true
        // Registers this container with the view's handlers, so handlers can reach the methods
        // below.
        glWebViewBase.registerHandlerHelper?.registerWithContainer(this)
    }

    fun attach() {
        activity.onBackPressedDispatcher.addCallback(
            activity, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // A visible web view takes the first back press; the next one finishes the
                    // activity.
                    if (tryHideWebView()) {
                        LogUtil.d(Util.d(""), Util.d(""))
                    } else {
                        activity.finish()
                    }
                }
            }
        )
    }

    override fun getListenerRoleInvokeByJs(): JsInvokeRoleInterface? = null

    override fun getShareParams(): OnShareParams? = null

    override fun getSupportMenu(): SupportMenu? {
        return null
    }

    override fun getSupportShareMenu(): SupportShareMenu? {
        return null
    }


    override fun loadWebView(url: String?) {
        // Null or empty URLs return before the view is created or any timer starts.
        if (url.isNullOrEmpty()) return
        tryInitWebView()
        //先隐藏 防止loading时候能看见白色的界面
        glWebViewBase.visibility = View.GONE
        // 加载H5页面，并开启loading延时任务和超时任务
        glWebViewBase.loadUrl(url)
        startLoadingDelayJob()
        startLoadingTimeoutJob()
    }

    fun onDestroy() {
        if (::glWebViewBase.isInitialized) {
            X5WebUtils.destroyWebView(glWebViewBase)
            glWebViewBase.unregisterHandlers()
        }
    }

    override fun onTransparentFullWebViewVisible(visible: Boolean) {
        // Runs the IWebViewContainer default implementation before applying local handling.
        super<IWebViewContainer>.onTransparentFullWebViewVisible(visible)
        if (::glWebViewBase.isInitialized) {
            glWebViewBase.visibility = if (visible) View.VISIBLE else View.GONE
        }
        // Any visibility report, shown or hidden, cancels both timers and closes the dialog.
        loadingJob?.cancel()
        timeoutJob?.cancel()
        DialogMaker.dismissProgressDialog()
    }

    fun tryHideWebView(): Boolean {
        // Returns false when the view was never created or is already hidden, so the caller can
        // fall through.
        if (::glWebViewBase.isInitialized) {
            if (glWebViewBase.visibility == View.VISIBLE) {
                glWebViewBase.visibility = View.GONE
                return true
            }
        }
        return false
    }

}
