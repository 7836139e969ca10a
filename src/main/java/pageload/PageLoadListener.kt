package pageload

import android.view.View
import com.netease.gl.serviceh5.callback.WebViewCallback
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.sdk.WebView

/**
 * Hears a web page load: its start, its title, and its end (with whether it failed). Each step
 * does nothing until overridden; the end is told to onLoadFinished as well. The web view shows
 * full-screen views itself and routes links on its own.
 */
open class PageLoadListener : WebViewCallback {
    override fun onPageStarted(view: WebView?, url: String?) {
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
    }

    override fun onPageFinished(isError: Boolean, url: String?) {
        onLoadFinished(isError, url)
    }

    open fun onLoadFinished(failed: Boolean, url: String?) {
    }

    override fun onShowCustomView(view: View?, callback: IX5WebChromeClient.CustomViewCallback?): Boolean = false

    override fun onHideCustomView(): Boolean = false

    override fun onHandleOverrideUrl(handled: Boolean) {
    }
}
