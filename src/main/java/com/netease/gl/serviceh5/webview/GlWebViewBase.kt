/*
 * An abstract X5-based web view that reports window attach, window detach, destroy and
 * document-change events to a list of lifecycle callbacks shared by every instance in the process.
 * While attached, it holds an adaptive-content binding whose scripts run through this view's
 * evaluateJavascript; detach or destroy unbinds and clears it. Page-load and renderer-gone
 * listeners belong to each instance and fire only when the web view client calls the matching
 * notify method. Subclasses override the open hooks, which by default handle nothing, disable
 * overlay and floating, accept any document version and report version 0.
 */
package com.netease.gl.serviceh5.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.util.Log
import androidx.fragment.app.Fragment
import com.netease.gl.glbase.ui.window.AdaptiveContentBinding
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.tencent.smtt.sdk.ValueCallback
import callback.ValueCallback2
import java.util.concurrent.CopyOnWriteArrayList

abstract class GlWebViewBase : X5JsWebView, WebHandlerFactory {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Non-null only from onAttachedToWindow until the next detach or destroy.
     */
    private var adaptiveContentBinding: AdaptiveContentBinding? = null


    /**
     * Runs every registered callback in turn; a RuntimeException from one is logged and the rest
     * still run, while other throwables propagate.
     */
    protected fun notifyDestroyed() {
        getLifecycleCallbacks().forEach { callback ->
            try {
                callback.onWebViewDestroyed(this)
            } catch (t: RuntimeException) {
                Logger.g(TAG, "destroy lifecycle callback failed", t)
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    open fun setBaseContext(activity: Activity) {
    }

    /**
     * Returns false unless a subclass overrides it, so the back press is left unhandled here.
     */
    open fun handleBackPressed(): Boolean {
        return false
    }

    open fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return false
    }

    abstract override val registerHandlerHelper: IRegisterHandlerHelper?

    /** Registers the common JS handlers for the page at [url] and hands back the helper that holds them. */
    abstract fun registerCommonHandlers(activity: Activity?, fragment: Fragment?, url: String?): IRegisterHandlerHelper?

    open fun pauseWebView() {
        onPause()
    }

    /** Told when the page's renderer process is gone; the view can no longer be used. */
    fun interface RenderProcessGoneListener {
        fun onRenderProcessGone(view: X5JsWebView)
    }

    /** Told when a page load ends: true when the page loaded, false when it failed. */
    fun interface PageLoadListener {
        fun onPageLoaded(success: Boolean)
    }

    private var renderProcessGoneListener: RenderProcessGoneListener? = null

    /**
     * Copy-on-write, so a listener added while notifyPageLoaded is iterating does not disturb that
     * pass; the pass walks a snapshot.
     */
    private val pageLoadListeners = CopyOnWriteArrayList<PageLoadListener>()

    fun setRenderProcessGoneListener(listener: RenderProcessGoneListener?) {
        renderProcessGoneListener = listener
    }

    fun addPageLoadListener(listener: PageLoadListener) {
        // Adding the same listener twice keeps a single entry, so it is told only once per page
        // load.
        pageLoadListeners.addIfAbsent(listener)
    }

    /** Called by the web view client when the renderer process is gone. */
    fun notifyRenderProcessGone() {
        // At most one listener is held: each set replaces the previous one, and null clears it.
        renderProcessGoneListener?.onRenderProcessGone(this)
    }

    /** Called by the web view client when a page load ends. */
    fun notifyPageLoaded(success: Boolean) {
        // Nothing is caught here, so a listener that throws stops the listeners after it.
        pageLoadListeners.forEach { it.onPageLoaded(success) }
    }

    /**
     * Volatile, so a write on one thread is seen by reads on other threads without locking.
     */
    @Volatile
    var floatCollectionAllowed: Boolean = false

    override fun destroy() {
        // Unbinding here as well releases the binding when destroy comes without a detach; nulling
        // it means a later detach skips it.
        adaptiveContentBinding?.unbind()
        adaptiveContentBinding = null
        super.destroy()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new binding is made on each attach; its script runner forwards to evaluateScript,
        // which delivers the page's result to the binding's callback.
        adaptiveContentBinding = AdaptiveContentBinding.b(this) { script: String, callback: ValueCallback2<String?> ->
            evaluateScript(this, script, callback)
        }
        Log.d(TAG, "onAttachedToWindow: WebView已附加到窗口")
        notifyAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        // Cleared before super runs, so a later destroy finds null and does not unbind a second
        // time.
        adaptiveContentBinding?.unbind()
        adaptiveContentBinding = null
        super.onDetachedFromWindow()
        Log.d(TAG, "onDetachedFromWindow: WebView已从窗口分离")
        notifyDetachedFromWindow()

    }

    /**
     * 通知所有注册的 callback WebView 已附加到窗口
     */
    private fun notifyAttachedToWindow() {
        getLifecycleCallbacks().forEach { callback ->
            try {
                callback.onWebViewAttachedToWindow(this)
            } catch (e: Exception) {
                Log.e(TAG, "notifyWebViewAttachedToWindow: 回调异常", e)
            }
        }
    }

    /**
     * 通知所有注册的 callback WebView 已从窗口分离
     */
    private fun notifyDetachedFromWindow() {
        getLifecycleCallbacks().forEach { callback ->
            try {
                callback.onWebViewDetachedFromWindow(this)
            } catch (e: Exception) {
                Log.e(TAG, "notifyWebViewDetachedFromWindow: 回调异常", e)
            }
        }
    }

    companion object {
        /**
         * Static, so callbacks registered once receive events from every GlWebViewBase until they
         * are unregistered.
         */
        private val sLifecycleCallbacks = CopyOnWriteArrayList<IWebViewLifecycleCallback>()
        private fun getLifecycleCallbacks(): CopyOnWriteArrayList<IWebViewLifecycleCallback> = sLifecycleCallbacks

        private fun evaluateScript(
            webView: GlWebViewBase,
            script: String,
            callback: ValueCallback2<String?>
        ) {
            // Wraps the ValueCallback2 in the X5 ValueCallback type that evaluateJavascript takes;
            // the result string may be null.
            webView.evaluateJavascript(script, ValueCallback<String> { result ->
                deliverScriptResult(callback, result)
            })
        }

        private fun deliverScriptResult(callback: ValueCallback2<String?>, result: String?) {
            callback.invoke(result)
        }

        /**
         * 注册 WebView 生命周期监听器
         */
        @JvmStatic
        fun registerLifecycleCallback(callback: IWebViewLifecycleCallback?) {
            // Null is ignored and a callback that is already registered is not added again, so it
            // gets each event once.
            if (callback != null && !getLifecycleCallbacks().contains(callback)) {
                getLifecycleCallbacks().add(callback)
                Log.d(TAG, "registerLifecycleCallback: 注册生命周期监听器, 当前数量: ${getLifecycleCallbacks().size}")
            }
        }

        /**
         * 注销回调监听器
         */
        fun unregisterCallback(callback: IWebViewLifecycleCallback?) {
            if (callback != null) {
                // remove returns false when the callback was never registered; that case is only
                // logged.
                val removed = getLifecycleCallbacks().remove(callback)
                Log.d(TAG, "unregisterLifecycleCallback: ${if (removed) "成功注销" else "未找到"}生命周期监听器, 当前数量: ${getLifecycleCallbacks().size}")
            }
        }

        private const val TAG = "GlWebViewBase"
    }

    protected fun notifyDocumentCallbacks() {
        getLifecycleCallbacks().forEach { callback ->
            try {
                callback.onWebViewDocumentChanged(this)
            } catch (t: RuntimeException) {
                Logger.g(TAG, "document lifecycle callback failed", t)
            }
        }
    }

    open fun isOverlayEnabled(): Boolean {
        return false
    }

    open fun isFloatingEnabled(): Boolean {
        return false
    }

    /**
     * Returns true by default, so any document version is accepted.
     */
    open fun isDocumentVersionCompatible(documentVersion: Long): Boolean {
        return true
    }

    open fun getFloatDocumentVersion(): Long {
        return 0L
    }
}
