/*
 * Resolves a short link to its destination with blocking GET requests through one shared OkHttp
 * client that follows HTTP and HTTPS redirects itself. resolve runs at most five rounds. In each
 * round performRedirect returns the URL the client ended on, and cleanUrl rebuilds that URL
 * without query or fragment. The cleaned URL is then requested again until the server stops moving
 * it, a URL repeats, or the rounds run out. Each method first offers the call to PatchProxy and
 * returns a patch's result when one handles it.
 */
package com.netease.gl.service.base.proto

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util
import java.io.IOException
import java.net.URL
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object ExternalShortLinkResolveProto {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    private const val TAG = ""

    // HTTP客户端配置常量
    private const val MAX_REDIRECT_ATTEMPTS = 5
    private const val CONNECT_TIMEOUT_SECONDS = 5L
    private const val READ_TIMEOUT_SECONDS = 5L

    // OkHttpClient单例实例
    private val httpClient: OkHttpClient
        get() {
            // The getter reads the lazy delegate on every access, so it does not matter that the
            // delegate is declared further down; the client is built once on first use and reused,
            // and Kotlin's lazy is synchronized by default.
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 88871, arrayOf<Class<*>>(), OkHttpClient::class.java)
            return if (result.isSupported) result.result as OkHttpClient else httpClientDelegate.value
        }

    /**
     * 根据短链获取真实链接
     *
     * @param shortUrl 要解析的短链
     * @return 解析后的长链接，解析失败返回null
     */
    fun resolve(shortUrl: String): String? {
        val result = PatchProxy.proxy(arrayOf<Any?>(shortUrl), this, changeQuickRedirect, false, 88872, arrayOf<Class<*>>(String::class.java), String::class.java)
        if (result.isSupported) {
            return result.result as String?
        }
        return try {
            // Holds every URL requested during this call; a repeat means the chain came back to a
            // URL already tried, so the loop breaks and that URL is returned.
            val visitedUrls = LinkedHashSet<String>()
            var currentUrl = shortUrl
            LogUtil.d(Util.d(""), Util.d(""))
            // 最多跟随指定次数的重定向
            for (i in 1..MAX_REDIRECT_ATTEMPTS) {
                // 检测无限重定向循环
                if (visitedUrls.contains(currentUrl)) {
                    LogUtil.d(Util.d(""), Util.d(""))
                    break
                }
                visitedUrls.add(currentUrl)
                LogUtil.d(Util.d(""), Util.d("") + i)
                // One round can span several HTTP redirects, because the client follows them and
                // reports only the last hop.
                val redirectUrl = performRedirect(currentUrl)// 执行一次重定向
                if (redirectUrl == null) {// 重定向失败
                    LogUtil.w(Util.d(""), Util.d("") + i)
                    return null// 解析失败
                }
                // 检查是否无更多重定向（返回相同URL）
                if (redirectUrl == currentUrl) {
                    val cleanedUrl = cleanUrl(redirectUrl)// 清洗URL并返回最终结果
                    LogUtil.d(Util.d(""), Util.d(""))
                    return cleanedUrl
                }

                // 清洗URL并准备下一次重定向
                currentUrl = cleanUrl(redirectUrl)
            }
            // Reached after a repeat broke the loop or after five rounds that each changed the
            // URL; in both cases currentUrl has already been through cleanUrl, since no repeat can
            // occur in round 1.
            LogUtil.d(Util.d(""), Util.d(""))

            // 返回最终清洗的URL
            currentUrl
        } catch (e: Exception) {
            // Catches what performRedirect lets through, which handles only IOException; for
            // example an IllegalArgumentException from Request.Builder.url on a malformed link
            // ends here, and resolve returns null.
            LogUtil.e(Util.d(""), Util.d(""), e)
            null
        }
    }

    /**
     * 执行一次HTTP请求并获取最终URL
     * @param url 要请求的URL
     * @return 请求后的最终URL，失败返回null
     */
    private fun performRedirect(url: String): String? {
        val result = PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 88873, arrayOf<Class<*>>(String::class.java), String::class.java)
        if (result.isSupported) {
            return result.result as String?
        }
        // Declared outside the try so that the finally block can close the response even when
        // reading its URL fails.
        var response: Response? = null
        return try {
            val request = Request.Builder().url(url).get()
                    .build()
            response = httpClient.newCall(request).execute()// 执行请求并返回最终URL
            // Because redirects are followed, this is the URL of the last request in the chain,
            // not the one passed in; the status code is not checked, so an error page still counts
            // as a result.
            response.request.url.toString()
        } catch (e: IOException) {
            LogUtil.e(Util.d(""), Util.d(""), e)
            null// 请求失败返回null
        } finally {
            response?.close()// 确保关闭响应释放连接
        }
    }

    // 延迟创建的HTTP客户端实例
    private val httpClientDelegate = lazy {
        // Runs once on first access. A patch may supply the client; otherwise the client follows
        // both redirect kinds and uses 5-second connect and read timeouts, so one round blocks for
        // at most about that long per hop.
        val result = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 88876, arrayOf<Class<*>>(), OkHttpClient::class.java)
        if (result.isSupported) {
            result.result as OkHttpClient
        } else {
            OkHttpClient.Builder()
                .followRedirects(true)
                .followSslRedirects(true)
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build()
        }
    }

    /**
     * 清洗URL：移除查询参数和片段标识符
     * @param fullUrl 完整URL
     * @return 清洗后的URL（仅保留协议+域名+端口+路径）
     */
    private fun cleanUrl(fullUrl: String): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(fullUrl), this, changeQuickRedirect, false, 88874, arrayOf<Class<*>>(String::class.java), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        return try {
            // java.net.URL throws MalformedURLException for bad syntax or an unknown protocol; the
            // catch then returns the input unchanged, so resolve keeps going with the raw URL.
            val url = URL(fullUrl)
            //处理实际可能出现的情况，去除参数
            val port = if (url.port == -1) "" else "" + url.port
            val path = url.path.takeIf { it.isNotEmpty() } ?: ""
            // Only protocol, host, port and path are kept, so anything after ? or # is dropped,
            // and so is any user info before the host.
            url.protocol + Util.d("") + url.host + port + path
        } catch (e: Exception) {
            LogUtil.e(Util.d(""), Util.d(""), e)
            fullUrl
        }
    }

    // 当URL包含特定片段时，按规则替换其中的内容
    private fun applyPlatformRules(url: String): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 88875, arrayOf<Class<*>>(String::class.java), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        var rewrittenUrl = url
        if (rewrittenUrl.contains(Util.d(""))) {
            rewrittenUrl = rewrittenUrl.replace(Util.d(""), Util.d("")).replace(Util.d(""), Util.d(""))
            LogUtil.d(Util.d(""), Util.d(""))
        }
        return rewrittenUrl
    }
}
