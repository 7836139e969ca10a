package com.netease.gl.service.base.util

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.DisplayMetrics
import android.view.WindowManager
import com.google.gson.JsonObject
import com.netease.gl.glbase.app.AppContextHolder
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.componnet.Sdks

/**
 * Install tracing: whether this start is the first after a fresh install, the trace data that a download
 * page left on the clipboard (an id, and a command to open once the app starts), and the install logs.
 */
object TraceInstallUtils {

    const val TAG = "TraceInstall"

    private const val EVENT_INSTALL_FIRST = "app_install_first"
    private const val EVENT_INSTALL = "app_install"
    private const val KEY_TRACE_RESPONSE = "trace_response"
    private const val LOG_DELAY_MS = 3000L

    /** The trace data of a download page: its trace id and the command that the app opens. */
    class Data {
        @JvmField
        var id: String? = null

        @JvmField
        var qrCodeCommand: String? = null
    }

    /** Stands for "no data" where null can't be passed on. */
    @JvmField
    val empty = Data()

    /** Installed and not updated since: the first install time is the last update time. */
    @JvmStatic
    fun isFirstInstall(): Boolean {
        val context = AppContextHolder.getContext() ?: return false
        return try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            info.firstInstallTime == info.lastUpdateTime
        } catch (e: Exception) {
            false
        }
    }

    /** The trace data in the clipboard's HTML text (its plain text read as JSON), or null. */
    @JvmStatic
    fun parseHtmlText(htmlText: String?): Data? {
        if (htmlText.isNullOrBlank()) {
            return null
        }
        return parseText(Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY).toString())
    }

    /** The trace data in a text: the JSON object it holds, with an id; else null. */
    @JvmStatic
    fun parseText(text: String?): Data? {
        if (text.isNullOrBlank()) {
            return null
        }
        val start = text.indexOf('{')
        val end = text.lastIndexOf('}')
        if (start < 0 || end <= start) {
            return null
        }
        val data = try {
            JsonUtil.fromJson(text.substring(start, end + 1), Data::class.java)
        } catch (e: Exception) {
            null
        }
        return if (data?.id.isNullOrEmpty()) null else data
    }

    @JvmStatic
    fun getRealMetrics(context: Context): DisplayMetrics {
        val metrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        @Suppress("DEPRECATION")
        windowManager?.defaultDisplay?.getRealMetrics(metrics) ?: metrics.setTo(context.resources.displayMetrics)
        return metrics
    }

    /** The query parameters of a scheme link as a JSON object's text, for the install log. */
    @JvmStatic
    fun getTraceInstallJson(uri: Uri?): String {
        val json = JsonObject()
        if (uri != null && uri.isHierarchical) {
            for (name in uri.queryParameterNames) {
                json.addProperty(name, uri.getQueryParameter(name))
            }
        }
        return json.toString()
    }

    /** Logs the first install with the trace server's answer, a moment after start. */
    @JvmStatic
    fun logInstallFirstWithDelay(traceResponse: String?) {
        logWithDelay(EVENT_INSTALL_FIRST, hashMapOf(KEY_TRACE_RESPONSE to (traceResponse ?: "")), true)
    }

    /** Logs how the app was opened; at once when the welcome screen is done, else a moment later. */
    @JvmStatic
    fun logInstallWithDelay(params: Map<String, String?>, isWelcomeInited: Boolean) {
        logWithDelay(EVENT_INSTALL, params, !isWelcomeInited)
    }

    private fun logWithDelay(event: String, params: Map<String, String?>, delay: Boolean) {
        val log = Runnable {
            val values = HashMap<String, String>()
            params.forEach { (key, value) -> values[key] = value ?: "" }
            Sdks.serviceLogSdk.eventTracker().trackEvent(event, values)
        }
        if (delay) {
            Handler(Looper.getMainLooper()).postDelayed(log, LOG_DELAY_MS)
        } else {
            log.run()
        }
    }
}
