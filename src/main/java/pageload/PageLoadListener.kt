package pageload

import android.webkit.WebView

/**
 * Hears a web page load: its start, its title, and its end (with whether it failed). Each step
 * does nothing until overridden; the end is told to onLoadFinished as well.
 */
open class PageLoadListener {
    open fun onPageStarted(view: WebView?, url: String?) {
    }

    open fun onReceivedTitle(view: WebView?, title: String?) {
    }

    open fun onPageFinished(isError: Boolean, url: String?) {
        onLoadFinished(isError, url)
    }

    open fun onLoadFinished(failed: Boolean, url: String?) {
    }
}
