/*
 * Reports WebView init, open and error events and injects a load-report script into a WebView,
 * with every action gated by the remote flag ff_webview_monitor_enable together with the local
 * isEnabled switch. The three track methods build a string map tagged with an event name and send
 * it under the same event id through the config delegate. inject opens the script from a
 * downloaded resource file or the bundled asset, then hands ScriptReader to e.d and attaches
 * ScriptEvalCallback, which runs the resulting text in the given webView. One shared instance
 * lives in InstanceHolder.
 */
package pelsanix

import app.util.io.IoUtils
import android.text.TextUtils
import android.util.Log
import com.bilibili.app.comm.bh.ErrorReporter
import com.bilibili.app.comm.bh.utils.WebConfig
import com.bilibili.lib.foundation.Foundation
import f.d
import f.e
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.Callable

class WebViewMonitor private constructor() {

    companion object Tracker {

        /**
         * Local switch that shouldReport ANDs with the remote flag, so both must be true before
         * any event is sent or any script is injected.
         */
        private var isEnabled = true

        /**
         * Returns the single WebViewMonitor built by InstanceHolder when that object is first
         * accessed.
         */
        val instance: WebViewMonitor
            get() = InstanceHolder.reporter

        fun trackInit(type: String) {
            if (shouldReport()) {
                val param = HashMap<String, String>()
                param.put("event", "webview_init")
                param.put("type", type)
                // The core version is always sent as the literal string "null", not a real
                // version.
                param.put("tbs_core_version", "null")
                WebConfig.configDelegate().reportEvent("public.webview.bhperformance.track", param)
            }
        }

        fun trackOpen(url: String, type: String) {
            if (shouldReport()) {
                val param = HashMap<String, String>()
                param.put("event", "webview_open")
                param.put("type", type)
                param.put("url", url)
                WebConfig.configDelegate().reportEvent("public.webview.bhperformance.track", param)
            }
        }

        /**
         * The five arguments are stored unchanged, except that code goes under the key error_code.
         */
        fun trackError(url: String, type: String, category: String, code: String, message: String) {
            if (shouldReport()) {
                val param = HashMap<String, String>()
                param.put("event", "webview_error")
                param.put("type", type)
                param.put("url", url)
                param.put("category", category)
                param.put("error_code", code)
                param.put("message", message)
                WebConfig.configDelegate().reportEvent("public.webview.bhperformance.track", param)
            }
        }

        private fun isConfigEnabled() : Boolean {
            // Defaults to false, so reporting stays off unless the config explicitly turns it on.
            return WebConfig.configReader().invoke("ff_webview_monitor_enable", false)!!
        }

        /**
         * Evaluated on each call rather than cached, so a flag change applies from the next event.
         */
        private fun shouldReport(): Boolean {
            return isConfigEnabled() && isEnabled
        }
    }

    fun inject(webView: ErrorReporter) {
        if (shouldReport()) {
            Log.d("BiliPelsaNix", "Inject, start")
            evaluateScript(webView, openScript())
        }
    }

    fun navigate(url: String) {
    }

    /**
     * openScript returns null when both sources fail, and in that case nothing is evaluated.
     */
    private fun evaluateScript(webView: ErrorReporter, stream: InputStream?) {
        if (stream == null) {
            return
        }
        val reader = ScriptReader(stream)
        val task = e.d(reader)!!
        task.g(ScriptEvalCallback(webView), e.k)
    }

    // Prefers the downloaded resource file and falls back to the bundled asset.
    private fun openScript(): InputStream? {

        // Stays null if opening either source throws, which evaluateScript treats as nothing to
        // inject.
        var stream: InputStream? = null
        try {
            val file = WebConfig.configDelegate().resourceFile("fe", "app-load-report", "app-load-report.js")
            // When no resource file is returned, the bundled asset of the same name is used
            // instead.
            if (file != null) {
                stream = FileInputStream(file)
            } else {
                stream = Foundation.instance().app().assets.open("app-load-report.js")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("BiliPelsaNix", "get js input stream failed, " + e.getLocalizedMessage())
        }

        return stream
    }

    class ScriptReader(stream: InputStream) : Callable<String>{

        private val stream = stream

        /**
         * Returns null when reading fails. The stream is closed either way, and any error while
         * closing is ignored.
         */
        override fun call(): String? {
            var script: String? = null
            try {
                script = IoUtils.readToString(stream, "UTF-8")
            } catch (e: IOException) {
                Log.e("BiliPelsaNix", "convert input stream to string failed, " + e.getLocalizedMessage())
            } finally {
                try {
                    stream.close()
                } catch (e: IOException) {
                }
            }
            return script
        }
    }
    class ScriptEvalCallback(webView: ErrorReporter) : d<String, Void?> {

        val webView: ErrorReporter

        init {
            this.webView = webView
        }

        /**
         * Null or empty script text is skipped. Evaluation errors are logged and not rethrown, and
         * the result is always null.
         */
        override fun a(task: e<String>): Void? {
            val script = task.l()
            if (!TextUtils.isEmpty(script)) {
                try {
                    webView.evaluateJavascript(script, null)
                } catch (e: Exception) {
                    Log.e("BiliPelsaNix", "evaluateJavascript fail!" + e.getLocalizedMessage())
                    e.printStackTrace()
                }
            }
            return null
        }

    }

    object InstanceHolder {
        val reporter = WebViewMonitor()
    }
}
