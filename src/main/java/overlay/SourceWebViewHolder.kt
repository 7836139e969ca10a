package overlay

import android.view.View

import java.lang.ref.WeakReference

/**
 * 使用弱引用 WebView，杜绝内存泄漏风险
 */
class SourceWebViewHolder(sourceWebView: View? = null) {

    // 源 WebView 弱引用，此 View 也是唯一的标识符
    private val sourceWebViewRef = WeakReference<View?>(sourceWebView)

    /**
     * Returns false once the held view has been collected, or if it was constructed with null.
     */
    fun isSourceWebView(webView: View): Boolean {
        return sourceWebViewRef.get() == webView
    }
}
