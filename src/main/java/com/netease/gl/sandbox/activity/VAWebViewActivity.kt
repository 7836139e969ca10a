/*
 * Shows a web page in an X5 WebView, loading the address given by the launching intent's "url"
 * extra and showing a loading layout and an error layout around each load. onCreate binds the
 * layout, installs the clients and download listener, and only then loads the address. The inner
 * view client switches those layouts from page callbacks and shares the mIsError flag with
 * showError, so a failed load keeps its error layout. Links not starting with http or file, and
 * downloads, go to other apps through ACTION_VIEW intents, and the activity then finishes.
 */
package com.netease.gl.sandbox.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import tracking.ViewClickTracker
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.sandbox.R
import com.netease.gl.sandbox.databinding.ActivityVaWebviewBinding
import com.netease.gl.serviceh5.jssdk.JsSdkHelper
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * @Description: 使用 X5 WebView
 */
class VAWebViewActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before any other method touches it. Reading it earlier throws because
     * it is lateinit.
     */
    private lateinit var mBinding: ActivityVaWebviewBinding

    /**
     * 是否发生错误
     */
    private var mIsError = false

    companion object {
        const val TAG = "VAWebViewActivity"

        /**
         * Extra set to true on the intent the download listener sends out.
         */
        const val EXTRA_NOT_INTERCEPT = "extra_not_intercept"
    }

    private fun initData() {
        // With no extras or no "url" string, nothing is loaded and the WebView stays blank.
        val url = intent.extras?.getString("url")
        url?.apply {
            mBinding.wvWeb.loadUrl(this)
        }
    }

    private fun initView() {
        JsSdkHelper.setupWebView(mBinding.wvWeb)

        // Set before initData calls loadUrl, so the first page's start, finish and error callbacks
        // reach this client.
        mBinding.wvWeb.setWebViewClientProxy(CustomWebViewClient())
        mBinding.wvWeb.setWebChromeClient(CustomWebChromeClient())
        // A download is not handled in place. Its URL is opened by an external browsable activity,
        // and this screen closes.
        mBinding.wvWeb.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            Logger.log(
                TAG,
                "DownloadListener $url , $userAgent, $contentDisposition, $mimetype, $contentLength"
            )

            val intent = Intent(Intent.ACTION_VIEW)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.putExtra(EXTRA_NOT_INTERCEPT, true)
            intent.data = Uri.parse(url)
            startActivity(intent)
            finish()
        }

        // Reloading reruns onPageStarted and onPageFinished. A successful retry hides the error
        // layout again.
        mBinding.tvRefresh.setOnClickListener { view ->
            ViewClickTracker.trackViewOnClick(view)
            mBinding.wvWeb.reload()
        }
    }

    /**
     * 显示错误页面
     */
    fun showError() {
        // Sets the flag so that the onPageFinished that follows this error leaves the error layout
        // visible.
        mIsError = true
        mBinding.rlError.visibility = View.VISIBLE
    }

    /**
     * 重写手机物理按键返回事件，点击返回上一页面而不是退出浏览器
     */
    override fun onBackPressed() {
        Logger.log(TAG, "onBackPressed")
        // Back first walks the WebView history. The screen closes only when there is no earlier
        // page.
        if (mBinding.wvWeb.canGoBack()) {
            mBinding.wvWeb.goBack()
        } else {
            super.onBackPressed()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initView and initData, which both read mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_va_webview)
        initView()
        initData()
    }

    inner class CustomWebViewClient : WebViewClient() {
        /**
         * 处理跳转链接
         */
        private fun handleOverrideUrl(view: WebView?, url: String): Boolean {
            Logger.log(TAG, "handleOverrideUrl $url")
            //非 http/https/file 链接交给外部应用处理
            if (!(url.startsWith("http") || url.startsWith("https") || url.startsWith("file"))) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                    finish()
                } catch (e: ActivityNotFoundException) {
                    ToastUtil.show(this@VAWebViewActivity, "未检测到客户端")
                }

                return true
            }

            return false
        }

        /**
         * The mIsError flag is cleared here, one load at a time. Example: a failed load sets it
         * and shows rlError, and this call clears the flag but keeps rlError. On a later
         * successful reload the flag is false, so rlError is hidden.
         */
        override fun onPageFinished(webView: WebView, url: String) {
            super.onPageFinished(webView, url)
            Logger.log(TAG, "onPageFinished $url")
            mBinding.loadingLayout.visibility = View.GONE

            if (mIsError) {
                mIsError = false
            } else {
                mBinding.rlError.visibility = View.GONE
            }
        }

        /**
         * Every new navigation, including reloads, shows the loading layout until onPageFinished
         * hides it.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            Logger.log(TAG, "onPageStarted $url")
            mBinding.loadingLayout.visibility = View.VISIBLE
        }

        /**
         * 处理错误页面
         */
        override fun onReceivedError(
            webView: WebView,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            // Network-level failures go to showError. HTTP status errors do not, because
            // onReceivedHttpError only calls super.
            super.onReceivedError(webView, errorCode, description, failingUrl)
            Logger.log(TAG, "onReceivedError $errorCode $description $failingUrl")
            showError()
        }

        override fun onReceivedHttpError(
            webView: WebView,
            request: WebResourceRequest,
            response: WebResourceResponse
        ) {
            super.onReceivedHttpError(webView, request, response)
        }

        override fun onReceivedSslError(
            webView: WebView,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            // Calling cancel on the handler after super stops the load when certificate checks
            // fail. A null handler is skipped.
            super.onReceivedSslError(webView, handler, error)

            // 证书校验失败时不继续加载
            handler?.cancel()
        }

        /**
         * 拦截非 http/https/file 链接，true 表示已处理
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // A true result means the URL was sent to another app and the WebView must not load
            // it. Otherwise the default handling decides.
            val handleOverride = handleOverrideUrl(view, url)
            Logger.log(TAG, "shouldOverrideUrlLoading $url $handleOverride")
            return if (handleOverride) handleOverride else super.shouldOverrideUrlLoading(view, url)
        }

        /**
         * 拦截非 http/https/file 链接
         */
        override fun shouldOverrideUrlLoading(
            view: WebView,
            webResourceRequest: WebResourceRequest
        ): Boolean {
            // The request form gets the same scheme check as the string form, using the request
            // URL as a string.
            val url = webResourceRequest.url.toString()
            Logger.log(TAG, "handleOverrideUrl $url")
            return if (handleOverrideUrl(view, url)) true else super.shouldOverrideUrlLoading(
                view,
                webResourceRequest
            )
        }
    }

    /**
     * 腾讯 X5 WebChromeClient
     */
    inner class CustomWebChromeClient : com.tencent.smtt.sdk.WebChromeClient() {
        override fun onJsAlert(
            webView: com.tencent.smtt.sdk.WebView,
            url: String,
            message: String,
            result: JsResult?
        ): Boolean {
            return super.onJsAlert(webView, url, message, result)
        }

        override fun onReceivedTitle(webView: WebView, title: String?) {
            super.onReceivedTitle(webView, title)
        }
    }
}
