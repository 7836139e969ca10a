/*
 * Supplies template bytes for Lynx rendering by routing each request, on a substring test of its
 * URI, either to an HTTP download on the network executor or to an asset read on a minor IO
 * executor. Both paths buffer the whole stream in memory and report through the same callback on
 * the worker thread, with the bytes or the exception message.
 */
package com.netease.gl.service.rn.lynx

import android.content.Context
import com.netease.gl.servicenet.executor.DefaultExecutors
import com.netease.gl.servicenet.executor.MinorExecutors
import com.netease.xcrash.Util
import templateprovider.TemplateProviderBase
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL

class GlTemplateProvider(context: Context) : TemplateProviderBase() {

    /**
     * Only the application context is held, so a passed Activity is not retained by the provider.
     */
    private val appContext = context.applicationContext

    // Remote templates are downloaded, everything else is read from the app's assets.
    override fun loadTemplate(uri: String, callback: TemplateProviderBase.Callback?) {
        // This is a plain substring match anywhere in the URI, not a prefix test.
        if (uri.contains(Util.d(""))) {
            loadFromNetwork(uri, callback)
        } else {
            loadFromAsset(uri, callback)
        }
    }

    private fun loadFromNetwork(uri: String, callback: TemplateProviderBase.Callback?) {
        DefaultExecutors.getInstance().networkIO().execute(Runnable {
            try {
                val url = URL(uri)
                val urlConnection = url.openConnection() as HttpURLConnection
                urlConnection.requestMethod = Util.d("")
                // Both timeouts are in milliseconds, so a connect or read stalled for 15 s throws
                // and ends in onFailed.
                urlConnection.connectTimeout = 15000
                urlConnection.readTimeout = 15000

                val ins = urlConnection.inputStream

                val os = ByteArrayOutputStream()
                val buffer = ByteArray(1024)
                var len: Int
                // apply stores each read count in len before the comparison, and only len bytes
                // are copied because the last chunk is usually partial.
                while (ins.read(buffer).apply { len = this } != -1) {
                    os.write(buffer, 0, len)
                }
                ins.close()
                urlConnection.disconnect()
                callback?.onSuccess(os.toByteArray())
            } catch (e: Exception) {
                // Any exception, including the IOException inputStream throws for an error
                // response, is passed on only as its message, which may be null.
                callback?.onFailed(e.message)
            }
        })
    }

    private fun loadFromAsset(uri: String, callback: TemplateProviderBase.Callback?) {
        MinorExecutors.getIo().submit(Runnable {
            try {
                // uri is taken as a path relative to the assets root, and use closes both streams
                // even when reading throws.
                appContext.assets.open(uri).use { ins ->
                    ByteArrayOutputStream().use { bos ->
                        val buffer = ByteArray(1024)
                        var len: Int
                        while (ins.read(buffer).apply { len = this } != -1) {
                            bos.write(buffer, 0, len)
                        }
                        callback?.onSuccess(bos.toByteArray())
                    }
                }
            } catch (e: Exception) {
                callback?.onFailed(e.message)
            }
        })
    }
}
