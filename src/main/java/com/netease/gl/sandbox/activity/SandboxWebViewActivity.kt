/*
 * Shows a transparent, full-screen web view for a URL passed in the intent and acts as the web
 * view's container for the JS SDK. Web pages can leave role-related actions in a
 * PendingInvokeHolder. Event-bus events for role binding and role invocation then take the action
 * for an app key and reload the page, call back into JS with a bound result, or interrupt it. Auth
 * and role-registration events trigger a delayed reload. onCreate registers with the event bus and
 * the JS SDK, and onDestroy undoes those registrations and drops any pending reloads.
 */
package com.netease.gl.sandbox.activity

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.glbase.util.FastClickUtil
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.sandbox.R
import com.netease.gl.sandbox.Sdks
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.event.RegisterRoleSuccessEvent
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceh5.jssdk.JsSdkHelper
import com.netease.gl.serviceh5.jssdk.bean.result.ResultOpenGameRoleBindingPage
import com.netease.gl.serviceh5.webview.GlWebViewBase
import com.netease.gl.serviceh5.webview.InvokeType
import com.netease.gl.serviceh5.webview.PendingInvokeHolder
import com.netease.gl.serviceh5.webview.IWebViewContainer
import com.tencent.smtt.sdk.WebView
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.serviceh5.callback.SimpleWebViewCallbackImpl
import event.RoleBindingEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.netease.gl.serviceaccount.event.AuthEvent
import overlay.RoleInvokeEvent

class SandboxWebViewActivity : GLActivity(), IWebViewContainer {

    companion object {

        /**
         * Used only as the log tag.
         */
        const val TAG = "TransparentWebViewActivity"

        const val EXTRA_URL = "extra_url"

        const val EXTRA_PACKAGE_NAME = "extra_package_name"

        /**
         * 入口
         *
         * @param context 上下文
         * @param url url
         */
        fun start(context: Context, url: String?) {
            // Repeated starts within the fast-click window are dropped.
            if (FastClickUtil.isFastClick()) {
                return
            }
            // The explicit ComponentName fixes the target package. The caller's own package name
            // travels as EXTRA_PACKAGE_NAME and is later returned by getPkgName.
            val componentName = ComponentName("com.netease.gl",
                "com.netease.gl.sandbox.activity.SandboxWebViewActivity")
            val intent = Intent()
            intent.component = componentName
            intent.putExtra(EXTRA_URL, url)
            intent.putExtra(EXTRA_PACKAGE_NAME, context.packageName)
            context.startActivity(intent)
        }
    }

    private var mWebView: GlWebViewBase? = null
    /**
     * Runs the delayed reloads on the main thread. All of its callbacks are removed in onDestroy.
     */
    private var mHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Holds role actions requested from JS, which notifyRoleInvokeResult takes by app key.
     */
    private val mListenerRoleInvoke: PendingInvokeHolder = PendingInvokeHolder()
    private var mPkgName: String? = null


    override fun getShareParams() = null

    override fun getListenerRoleInvokeByJs(): PendingInvokeHolder {
        return mListenerRoleInvoke
    }

    fun getPkgName(): String? {
        return mPkgName
    }

    override fun getSupportMenu() = null

    /**
     * Nothing happens when no action is pending for appKey. On failure the action is interrupted
     * whatever its type. On success, RELOAD reloads after a delay, CALLBACK sends JS a SUCCESS
     * result with binded set to true, wrapped with the result-type token, and NULL does nothing.
     */
    private fun notifyRoleInvokeResult(appKey: String?, success: Boolean) {
        val action = mListenerRoleInvoke.takeRoleInvokeAction(appKey) ?: return
        if (!success) {
            action.notifyInterrupted()
        } else {
            when (action.invokeType) {
                InvokeType.RELOAD -> reloadWebView()
                InvokeType.CALLBACK ->{
                    action.callback?.let { callback ->
                        Result.SUCCESS(ResultOpenGameRoleBindingPage().apply { setBinded(true) })
                            .let { JsSdkHelper.wrap(it, ResultOpenGameRoleBindingPage.RESULT_TYPE_TOKEN) }
                            .let { callback.onCallBack(it) }
                    }
                }
                InvokeType.NULL -> {
                }
            }
        }
    }

    override fun getSupportShareMenu() = null

    private fun reloadWebView() {
        // The reload fires 1500 ms later and only when the page has a non-empty url. Several
        // events inside that window queue several reloads.
        mHandler.postDelayed({
            mWebView?.run {
                if (!TextUtils.isEmpty(url)) {
                    Logger.d(TAG, "reload")
                    mWebView?.reload()
                }
            }
        },1500)
    }

    override fun finish() {
        super.finish()
        // Passing 0, 0 removes the closing animation.
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must come before super.onCreate and setContentView, since Android rejects window
        // feature requests after the content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        // These flags, the immersive UI flags and the transparent status bar let the page cover
        // the whole screen, including the system bars.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        window.statusBarColor = Color.TRANSPARENT

        setContentView(R.layout.activity_sandbox_webview)
        // Registration happens before initView, so events sent while the page loads still reach
        // the onEvent handlers on the main thread.
        EventBusHelper.register(this)
        Logger.d(TAG, "show process")
        initView()
    }

    private fun initView() {
        val url = intent?.getStringExtra(EXTRA_URL)
        // mPkgName is read before the null-url check, although a null url finishes before the
        // loading dialog appears.
        mPkgName = getIntent()?.getStringExtra(EXTRA_PACKAGE_NAME)
        if (url == null) {
            finish()
            return
        }
        DialogMaker.showLoadingDialog(this)
        val container: FrameLayout = findViewById(R.id.webview_container)
        // Both outcomes dismiss the loading dialog. On error the activity finishes and shows a
        // toast through the global context. The toast reads net_error when there is no connection
        // and load_system_busy_retry otherwise.
        mWebView = Sdks.getServiceH5Sdk().provideWebView(this, "", object : SimpleWebViewCallbackImpl() {
            override fun onPageFinished(error: Boolean, url: String?) {
                super.onPageFinished(error, url)
                DialogMaker.dismissProgressDialog()
                if (error) {
                    finish()
                    val applicationContext = ContextProvider.globalContext
                    ToastUtil.show(applicationContext,
                        if (!NetworkUtil.isConnected(applicationContext))
                            R.string.net_error
                        else
                            R.string.load_system_busy_retry)
                } else {
                    container.visibility = View.VISIBLE
                }
            }

            override fun onPageStarted(view: WebView?, url: String?) {
                super.onPageStarted(view, url)
                Logger.d(TAG, "url $url")
            }

        })
        mWebView?.run {
            // A transparent color plus zero background alpha lets whatever is underneath show
            // through the page.
            setBackgroundColor(Color.TRANSPARENT)
            background?.alpha = 0;
            container.addView(mWebView,
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT))

            loadUrl(url)
        }
        // Registers the web view with the JS SDK and binds its handler helper to this activity as
        // its container. onDestroy reverses both.
        JsSdkHelper.register(mWebView)
        mWebView?.registerHandlerHelper?.registerWithContainer(this)
    }

    override fun supportSwipeBack(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        JsSdkHelper.unregister(mWebView)
        EventBusHelper.unregister(this)
        mWebView?.unregisterHandlers()
        mWebView?.registerHandlerHelper?.unRegisterHandlers()
        mHandler.removeCallbacksAndMessages(null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AuthEvent) {
        Logger.d(TAG, "onAuth")
        reloadWebView()
    }

    override fun onPause() {
        super.onPause()
        mWebView?.onPause()
        if (isFinishing)
            mWebView?.loadUrl("")
    }

    override fun onResume() {
        super.onResume()
        mWebView?.onResume()
        mWebView?.resumeTimers()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RoleBindingEvent?) {
        Logger.d(TAG, "BindingRoleChangeEvent")
        event ?: return
        // Only type 0 counts, and it is treated as a successful binding. Other types are ignored,
        // and a null bindingRole passes a null app key.
        if (event.type == 0) {
            val bindGame = event.bindingRole
            notifyRoleInvokeResult(bindGame?.getAppKey(), true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RoleInvokeEvent?) {
        event ?: return
        // The event's success flag is passed through, so a failed invoke interrupts the pending
        // action.
        notifyRoleInvokeResult(event.appKey, event.success)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RegisterRoleSuccessEvent?) {
        Logger.d(TAG, "RegisterRoleSuccessEvent")
        reloadWebView()
    }

}
