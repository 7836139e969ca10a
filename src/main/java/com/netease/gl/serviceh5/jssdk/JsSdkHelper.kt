package com.netease.gl.serviceh5.jssdk

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.tencent.smtt.sdk.WebView
import java.util.Collections
import java.util.WeakHashMap

/**
 * The bridge calls' JSON both ways (read through X5WebUtils' forms) and the web views that a screen holds
 * while it shows them: a registered view is in use and is not handed to another screen.
 */
object JsSdkHelper {

    private val GSON = Gson()

    private val viewsInUse: MutableSet<WebView> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

    private val viewsDestroyed: MutableSet<WebView> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

    /** The text read as the token's type; null when it is empty or can't be read so. */
    @JvmStatic
    fun <T> fromJson(json: String?, token: TypeToken<T>): T? = try {
        if (json.isNullOrEmpty()) null else GSON.fromJson<T>(json, token.type)
    } catch (e: Exception) {
        null
    }

    /** The result as the page reads it, its data written as the token's type says. */
    @JvmStatic
    fun <T : Result<*>> toJson(result: T, token: TypeToken<*>?): String = X5WebUtils.result2String(result, token)

    @JvmStatic
    fun <T : Result<*>> wrap(result: T, token: TypeToken<*>?): String = X5WebUtils.result2String(result, token)

    @JvmStatic
    fun <T : Result<*>> buildResult(result: T, token: TypeToken<*>?): String = X5WebUtils.result2String(result, token)

    @JvmStatic
    fun setupWebView(webView: WebView?) {
        if (webView != null) {
            X5WebUtils.setDefaultWebViewSetting(webView)
        }
    }

    @JvmStatic
    fun register(webView: WebView?) {
        if (webView != null) {
            viewsInUse.add(webView)
        }
    }

    @JvmStatic
    fun unregister(webView: WebView?) {
        if (webView != null) {
            viewsInUse.remove(webView)
        }
    }

    @JvmStatic
    fun isInUse(webView: WebView?): Boolean = webView != null && viewsInUse.contains(webView)

    /** True for no view, or for one freed by destroy: it can't load or show a page any more. */
    @JvmStatic
    fun isInvalid(webView: WebView?): Boolean = webView == null || viewsDestroyed.contains(webView)

    /** Takes the view out of use and frees it. */
    @JvmStatic
    fun destroy(webView: WebView?) {
        unregister(webView)
        if (webView != null) {
            viewsDestroyed.add(webView)
        }
        X5WebUtils.destroyWebView(webView)
    }

    @JvmStatic
    fun destroyWebView(webView: WebView?) = destroy(webView)
}
