/*
 * Shows a web page in a full-screen, title-less, transparent activity. start puts the URL into an
 * Intent extra. onCreate sets the window features and theme before super.onCreate, inflates the
 * layout, then calls initWebView. initWebView gets a web view from a cache, adds it to the
 * container, loads the URL read lazily from that same extra, and clears its background. A loading
 * dialog covers page loading, a page error closes the activity, and onDestroy destroys the web
 * view and unregisters its handlers.
 */
package com.netease.gl.serviceh5.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceh5.R
import com.netease.gl.serviceh5.callback.SimpleWebViewCallbackImpl
import com.netease.gl.serviceh5.databinding.ActivityTransparentWebBinding
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.webview.GLWebViewCache
import com.netease.gl.serviceh5.webview.GlWebUaProvider
import com.netease.gl.serviceh5.webview.GlWebViewBase
import com.netease.xcrash.Util
import com.tencent.smtt.sdk.WebView

/**
 * 透明的Activity承载WebView
 */
class GlTransparentWebActivity : GLActivity() {

    private val mBinding: ActivityTransparentWebBinding by lazy {
        ActivityTransparentWebBinding.inflate(layoutInflater)
    }

    private var mWebViewCompat: GlWebViewBase? = null

    /**
     * Read once, on first access in initWebView; it is null if the extra is absent.
     */
    private val mUrl by lazy {
        intent?.getStringExtra(Util.d(""))
    }

    fun initWebView() {

        val callbackImpl = object : SimpleWebViewCallbackImpl() {
            override fun onPageStarted(webView: WebView?, url: String?) {
                DialogMaker.showLoadingDialog(this@GlTransparentWebActivity)
            }

            // The dialog is dismissed on both success and error, but only an error finishes the
            // activity.
            override fun onPageFinished(isError: Boolean, url: String?) {
                DialogMaker.dismissProgressDialog()
                if (isError) {
                    finish()
                }
            }
        }
        mWebViewCompat = GLWebViewCache.provideWebViewBase(
            this,
            null,
            null,
            callbackImpl,
            GlWebUaProvider.globalTransFullScreen
        )
        mBinding.webViewContainer?.addView(mWebViewCompat)
        mWebViewCompat?.setJsSdkReady(false)
        mWebViewCompat?.loadUrl(mUrl)
        // Both the view colour and its background drawable's alpha are cleared so the transparent
        // theme shows through.
        mWebViewCompat?.setBackgroundColor(Color.TRANSPARENT)
        mWebViewCompat?.background?.alpha = 0
    }

    companion object {
        const val KEY_URL = "url"

        fun start(context: Context?, url: String?) {
            // A null context makes start do nothing.
            context?.run {
                val intent = Intent(context, GlTransparentWebActivity::class.java)
                intent.putExtra(Util.d(""), url)
                startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features have to be requested before content is set, so this runs ahead of
        // super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // API level 26 gets its own theme; every other level uses GLTransparentForWeb.
        if (android.os.Build.VERSION.SDK_INT == 26) {
            setTheme(R.style.LuckBayActivityStyleForO)
        } else {
            setTheme(R.style.GLTransparentForWeb)
        }
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        initWebView()
    }

    override fun onDestroy() {
        super.onDestroy()
        X5WebUtils.destroyWebView(mWebViewCompat)
        mWebViewCompat?.unregisterHandlers()
    }
}
