/*
 * Tracks API preloading for one React Native page and turns it into a debug status. On
 * construction it registers a callback with the preload service under a key built from the module
 * name and the url's route. The callback records each url's load state and hit flag in a
 * concurrent map. Five seconds after loading starts, a main-thread timeout sums up failed and
 * unmatched urls. Once every recorded url is hit and startupSession is set, that session's startup
 * record is tagged as prefetched.
 */
package com.netease.cloudmusic.module.reactnative.debug

import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.netease.cloudmusic.reactnative.service.RNPreApiService
import com.netease.cloudmusic.reactnative.service.RNServiceCenter
import com.netease.cloudmusic.reactnative.service.RNStartupService
import java.util.concurrent.ConcurrentHashMap

class PreApiDebugInfoUpdater(
    private val moduleName: String,
    private val url: String,
) : DefaultBundleDebugInfoUpdater() {

    /**
     * Each override ignores identify and forwards to a private method of the outer class, so all
     * state lives in urlStateMap.
     */
    private val preApiDebugCallback: RNPreApiDebugCallback = object : RNPreApiDebugCallback {
        // Bound to the main looper, so the timeout report always runs on the main thread, whatever
        // thread starts loading.
        private val handler: Handler = Handler(Looper.getMainLooper())
        override fun loadApiCountOut(identify: String, moreCount: Int, configCount: Int) {
            loadApiCountOutInner(moreCount, configCount)
        }

        override fun onApiLoadCallback(
            identify: String,
            urlKey: String,
            loadApiStateInfo: RNLoadApiState,
            message: String?,
        ) {
            onApiLoadCallbackInner(urlKey, loadApiStateInfo, message)
        }

        override fun notOpenLoadApi(identify: String) {
            notOpenLoadApiInner()
        }

        override fun notConfigLoadApi(identify: String) {
            notConfigLoadApiInner()
        }

        override fun hitApi(urlKey: String) {
            onHitInner(urlKey)
        }

        override fun onStartLoadApi(identify: String) {
            // Every start call schedules its own report, so two starts produce two summaries five
            // seconds apart from their starts.
            handler.postDelayed({ onLoadApiTimeOut() }, LOAD_API_DURATION)
        }
    }

    private fun getRouteName(): String {
        val uri = Uri.parse(url)
        val routeName = if (uri.isOpaque) {
            ""
        } else {
            uri.getQueryParameter("route")
        }
        return if (routeName.isNullOrEmpty()) moduleName else "$moduleName/$routeName"
    }

    private fun loadApiCountOutInner(moreCount: Int, configCount: Int) {
        updateDebugInfo(DebugInfoCode.ERROR, "配置API预加载但是超出数量限制,最多$moreCount" + "个，目前${configCount}个")
    }

    data class LoadApiBean(
        var urlKey: String,
        var state: RNLoadApiState,
        var isHit: Boolean,
        var message: String?,
    )

    /**
     * Keyed by urlKey; a second load callback for the same key replaces the entry and resets isHit
     * to false.
     */
    private val urlStateMap = ConcurrentHashMap<String, LoadApiBean>()
    /**
     * Set from outside; while it is null, hits are recorded but the startup record is never
     * tagged.
     */
    var startupSession: String? = null

    /**
     * Kotlin runs initializers in textual order, so this must stay below preApiDebugCallback and
     * urlStateMap or the service could call into uninitialized fields; with no service registered
     * nothing happens.
     */
    init {
        (RNServiceCenter.get(RNPreApiService::class.java))?.registerCallback(getRouteName(), preApiDebugCallback)
    }

    private fun notConfigLoadApiInner() {
        updateDebugInfo(DebugInfoCode.INFO, "未配置API预加载")
    }

    private fun notOpenLoadApiInner() {
        updateDebugInfo(DebugInfoCode.ERROR, "没有开启api预加载开关")
    }

    private fun onApiLoadCallbackInner(urlKey: String, loadApiStateInfo: RNLoadApiState, message: String?) {
        urlStateMap[urlKey] = LoadApiBean(urlKey, loadApiStateInfo, false, message)
    }

    private fun onHitInner(urlKey: String) {
        val loadApiBean = urlStateMap[urlKey]
        // A hit for a key that has no load callback yet is dropped, but the all-hit check below
        // still runs.
        loadApiBean?.apply {
            isHit = true
        }

        startupSession?.apply {
            // An empty map also counts as all hit.
            val allHit = urlStateMap.filterValues {
                !it.isHit
            }.isEmpty()
            if (allHit) {
                (RNServiceCenter.get(RNStartupService::class.java))?.get(this)?.apply {
                    putExtra("isApiPreFetch", "true")
                }
            }
        }
    }

    /**
     * An entry is reported if it failed or was never hit. With url a hit and url b loaded but
     * unhit, only b appears, as an unmatched line; an empty map reports success.
     */
    private fun onLoadApiTimeOut() {
        val trueList = ArrayList<LoadApiBean>()
        urlStateMap.forEach { (_, u) ->
            if (u.state == RNLoadApiState.FAILED || !u.isHit) {
                trueList.add(u)
            }
        }
        if (trueList.isEmpty()) {
            updateDebugInfo(DebugInfoCode.SUCCESS, "配置了API预加载，匹配加载都OK ")
        } else {
            val allLog = StringBuilder()
            trueList.forEach {
                if (it.state == RNLoadApiState.FAILED) {
                    allLog.append("配置了API预加载但是预加载请求失败: ${it.urlKey}, ${it.message}")
                } else {
                    allLog.append("配置了API预加载但是存在未匹配到情况: ${it.urlKey}")
                }
                allLog.append("<br/>")
            }
            updateDebugInfo(DebugInfoCode.ERROR, allLog.toString())
        }
    }

    companion object {
        private const val LOAD_API_DURATION: Long = 5000
    }
}
