/*
 * Supplies resources to Lynx by URL: fetchResource reports a missing URL as a failure right away,
 * and otherwise runs on the network IO executor, where it either serves a mapped font from app
 * assets or downloads the URL over HttpURLConnection into memory. The callback gets exactly one
 * success or failure response for each request that has a URL. Fonts are matched by exact equality
 * against the full request URL. As in the other modules, each method defers to a replacement in
 * changeQuickRedirect when PatchProxy reports one.
 */
package com.netease.gl.service.rn.lynx.provider

import com.lynx.tasm.resourceprovider.LynxResourceCallback as Callback
import com.lynx.tasm.resourceprovider.LynxResourceRequest
import com.lynx.tasm.resourceprovider.LynxResourceResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.servicenet.executor.DefaultExecutors
import com.netease.xcrash.Util
import com.lynx.tasm.resourceprovider.generic.LynxGenericResourceFetcher as ResourceFetcher
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL

class GlGenericResourceFetcher: ResourceFetcher() {
    /**
     * Keys are full request URLs and values are asset paths; a URL missing from this map is
     * downloaded instead.
     */
    private val fontMap: Map<String, String> = mapOf(Util.d("") to Util.d(""), Util.d("") to Util.d(""), Util.d("") to Util.d(""))

    // Serves mapped font URLs from bundled assets instead of downloading them
    private fun hookFetchFont(url: String, callback: Callback<ByteArray>?): Boolean {
        val result = PatchProxy.proxy(arrayOf(url, callback), this, changeQuickRedirect, false, 94801, arrayOf<Class<*>>(String::class.java, Callback::class.java), Boolean::class.javaPrimitiveType)
        if(result.isSupported) {
            return result.result as Boolean
        } else {
            // Returning false makes the caller fall back to the network; an exception from
            // assets.open propagates to the caller's catch, which reports a failure instead of
            // downloading.
            val fontAssetPath: String = fontMap.get(url) ?: return false
            // use closes the asset stream even though the method returns from inside the block.
            AppProfile.getContext().assets.open(fontAssetPath).use { inputStream ->
                val byteArray = inputStream.readBytes();

                LogUtil.d(Util.d(""), Util.d("") + fontAssetPath);
                callback?.onResponse(LynxResourceResponse.onSuccess(byteArray))
                return true
            }
        }
    }

    override fun fetchResource(request: LynxResourceRequest?, callback: Callback<ByteArray>?) {
        if(!PatchProxy.proxy(arrayOf(request, callback), this, changeQuickRedirect, false, 94800, arrayOf<Class<*>>(LynxResourceRequest::class.java, Callback::class.java), Void.TYPE).isSupported) {
            // A null request and a null URL are both reported as failure on the calling thread,
            // without going through the executor.
            if (request?.url == null) {
                callback?.onResponse(LynxResourceResponse.onFailed(Throwable(Util.d(""))))
            } else {
                LogUtil.d(Util.d(""), Util.d("") + request.url)
                DefaultExecutors.getInstance().networkIO().execute(object : Runnable {
                    override fun run() {
                        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 94803, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                            try {
                                // The font lookup also runs on the IO thread, so asset reads stay
                                // off the calling thread, and it ends the task once the callback
                                // has been answered.
                                if (hookFetchFont(request.url, callback)) {
                                    return
                                }

                                val url = URL(request.url)
                                val connection = url.openConnection() as HttpURLConnection
                                // Both timeouts are 15000 ms, so a connect or read that stalls
                                // longer fails with an exception that reaches the catch below.
                                connection.requestMethod = Util.d("")
                                connection.connectTimeout = 15000
                                connection.readTimeout = 15000
                                // For an HTTP error status, getInputStream throws an IOException,
                                // which is reported as a failure; the status code is not checked
                                // in any other way.
                                val inputStream = connection.inputStream
                                val outputStream = ByteArrayOutputStream()
                                // Copies in 1024-byte chunks until read returns -1, holding the
                                // whole body in memory; a 300 KB font, for example, takes at least
                                // 300 reads.
                                val buffer = ByteArray(1024)

                                var bytesRead: Int
                                while ((inputStream.read(buffer).also { bytesRead = it }) != -1) {
                                    outputStream.write(buffer, 0, bytesRead)
                                }

                                inputStream.close()
                                connection.disconnect()
                                callback?.onResponse(LynxResourceResponse.onSuccess(outputStream.toByteArray()))
                            } catch (e: Exception) {
                                // Every Exception ends up in a single failure callback, including
                                // a malformed URL and a ClassCastException from a non-HTTP scheme
                                // failing the cast.
                                callback?.onResponse(LynxResourceResponse.onFailed(e))
                            }
                        }

                    }
                })
            }
        }
    }

    override fun fetchResourcePath(request: LynxResourceRequest?, callback: Callback<String>?) {

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
