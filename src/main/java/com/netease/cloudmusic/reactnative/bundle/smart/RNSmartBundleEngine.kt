/*
 * Decides which React Native bundles to fetch ahead of time when page-view or event reports
 * arrive. A config that maps each module name to a list of SmartBundleInfo entries is read from
 * the network once per calendar day, or from the local store otherwise. It is merged with the
 * manual config and indexed into currentSmartConfig. dispatchEvent lets each new spm+scm pair
 * through once, then, on the single task thread, looks up matching entries. It starts downloads on
 * the thread pool for modules flagged needUpdate or not yet stored. An event handled before the
 * config has loaded finds nothing, and its key stays cached, so it is not checked again until
 * evicted.
 */
package com.netease.cloudmusic.reactnative.bundle.smart

import androidx.collection.LruCache
import com.alibaba.fastjson.TypeReference
import com.netease.cloudmusic.module.reactnative.bundle.storage.RNBundleDao
import com.netease.cloudmusic.reactnative.bundle.RNBundleUpdateCache
import com.netease.cloudmusic.reactnative.bundle.api.BundleUpdateConfig
import com.netease.cloudmusic.reactnative.bundle.smart.meta.RNSmartBundleStore
import com.netease.cloudmusic.reactnative.bundle.smart.meta.SmartBundleInfo
import com.netease.cloudmusic.reactnative.utils.JSONUtils
import kotlinx.coroutines.runBlocking
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

class RNSmartBundleEngine {
    private val smartBundleStore = RNSmartBundleStore()
    /**
     * Owns one HandlerThread; config loading, indexing and event matching all run on it in posting
     * order, which is why the maps below need no locking among those steps.
     */
    internal val smartBundleTask = RNSmartBundleTask()
    private val manualDirectLoader = ManualDirectLoader(smartBundleTask, smartBundleStore)
    /**
     * Module names with a download in flight; names are added in addDownloadTask and removed
     * through an enqueued task, so both changes happen on the task thread.
     */
    internal val downloadingBundleList = mutableListOf<String>()
    /**
     * Keys are spm+scm pairs already dispatched; only presence matters, and up to 200 are
     * remembered before the least recently used is evicted and may fire again.
     */
    private val dataReportCache = LruCache<String, String>(DATA_REPORT_CACHE_SIZE)
    /**
     * Index of spm, then scm key (a literal, a regex, or empty for any scm), then module name, to
     * one merged entry.
     */
    private val currentSmartConfig = HashMap<String, HashMap<String, HashMap<String, SmartBundleInfo>?>?>()

    private fun addDownloadTask(spm: String, scm: String, info: SmartBundleInfo) {
        RNSmartLogHelper.debugLog("add download task, spm: $spm scm: $scm moduleName: ${info.moduleName ?: ""}")
        // Entries with no module name never start a download, and a name already in flight is
        // skipped, so repeated events for one module start at most one download at a time.
        info.moduleName?.let { moduleName ->
            if (!downloadingBundleList.contains(moduleName)) {
                downloadingBundleList.add(moduleName)
                // The download runs on the shared pool; runBlocking holds that pool thread until
                // the update task returns.
                RNSmartBundleTask.submitThread {
                    runBlocking {
                        val bundle = RNBundleDao.getBundle(moduleName)
                        val currentVersion = bundle?.version
                        val result = RNBundleUpdateCache.getBundleTaskHelper().submitTask(
                            BundleUpdateConfig(moduleName, currentVersion, false, true, false, fromSmartBundle = true)
                        )
                        RNSmartLogHelper.debugLog("download success ${result.isSuccess}, message: ${result.message}, spm: $spm scm: $scm moduleName: $moduleName")
                        smartBundleTask.enqueue { downloadingBundleList.remove(moduleName) }
                    }
                }
            }
        }
    }

    /**
     * With an empty scm only the entries under the empty key are returned; otherwise every key
     * that is empty or fully matches scm as a regex contributes, e.g. key "a\d+" matches scm "a12"
     * but not "xa12". When two keys hold the same module, the one applied last by HashMap order
     * wins; null means nothing matched.
     */
    private fun checkDataReport(spm: String, scm: String): HashMap<String, SmartBundleInfo>? {
        return currentSmartConfig[spm]?.let {
            if (scm.isEmpty()) it[scm]
            else {
                val result = HashMap<String, SmartBundleInfo>()
                it.forEach { (key, value) ->
                    if (key.isEmpty() || matchScm(scm, key)) {
                        result.putAll(value.orEmpty())
                    }
                }
                result.takeIf { it.isNotEmpty() }
            }
        }
    }

    private fun dispatchEventInner(spm: String, scm: String) {
        checkDataReport(spm, scm)?.forEach { (_, info) ->
            if (info.needUpdate) {
                addDownloadTask(spm, scm, info)
            } else {
                info.moduleName?.let { moduleName ->
                    val bundle = RNBundleDao.getBundle(moduleName)
                    if (bundle == null) {
                        addDownloadTask(spm, scm, info)
                    }
                }
            }
        }
    }

    private fun loadSmartConfig() {
        smartBundleTask.enqueue {
            loadSmartConfigInner()
        }
    }

    private fun loadSmartConfigInner() {
        RNSmartLogHelper.debugLog("start get smart config")
        // The stored update date is compared with today's yyyy/MM/dd string, so the network is hit
        // at most once per day while saves succeed.
        var smartConfig = if (smartBundleStore.getSmartBundleUpdateTime() != getTimeDate()) {
            updateSmartConfigFromNet()
        } else getSmartConfigFromLocal()
        // Manual entries are appended after the network or local ones, so a module can have both
        // kinds in its list.
        smartConfig = mergeSmartConfig(smartConfig, getSmartConfigFromCustomConfig())
        RNSmartLogHelper.debugLog("merge smart config, size: ${smartConfig.size}")
        parseCurrentSmartConfig(smartConfig)
    }

    /**
     * Adds to the existing index without clearing it. An entry with the same spm, scm and module
     * as one already indexed is folded into it: strategies are unioned and needUpdate is ORed, so
     * a global true plus a manual false gives true with strategies {global, manual}.
     */
    private fun parseCurrentSmartConfig(smartConfig: HashMap<String, ArrayList<SmartBundleInfo>>) {
        smartConfig.forEach { (moduleName, list) ->
            list.forEach { info ->
                info.moduleName = moduleName
                var pHashMap = currentSmartConfig[info.spm]
                if (pHashMap == null) {
                    pHashMap = HashMap()
                    currentSmartConfig[info.spm] = pHashMap
                }
                var hashMap = pHashMap[info.scm]
                if (hashMap == null) {
                    hashMap = HashMap()
                    pHashMap[info.scm] = hashMap
                }
                val oldInfo = hashMap[moduleName]
                if (oldInfo == null) {
                    hashMap[moduleName] = info
                } else {
                    val strategySet = HashSet<String>()
                    strategySet.addAll(info.strategy ?: emptyArray())
                    strategySet.addAll(oldInfo.strategy ?: emptyArray())
                    oldInfo.strategy = strategySet.toTypedArray()
                    oldInfo.needUpdate = oldInfo.needUpdate || info.needUpdate
                }
            }
        }
        RNSmartLogHelper.debugLog("parse smart config, size: ${currentSmartConfig.size}")
    }

    private fun matchScm(scm: String, targetScm: String): Boolean {
        // The pattern is compiled on every call and must match the whole scm; an invalid pattern
        // throws, which the task thread catches and logs, dropping the rest of that event.
        return Pattern.compile(targetScm).matcher(scm).matches()
    }

    private fun parseSmartConfig(data: String): HashMap<String, ArrayList<SmartBundleInfo>> {
        // Unparseable input or a null result yields an empty map, so callers never see null.
        return JSONUtils.getObjectByJsonStr(object : TypeReference<HashMap<String, ArrayList<SmartBundleInfo>>>() {}, data) ?: HashMap()
    }

    private fun getSmartConfigFromLocal(): HashMap<String, ArrayList<SmartBundleInfo>> {
        return parseSmartConfig(smartBundleStore.getSmartBundleConfig()).also {
            RNSmartLogHelper.debugLog("get smart config from local, size: ${it.size}")
        }
    }

    /**
     * Manual entries never force an update: they download only when the module is missing locally.
     */
    private fun getSmartConfigFromCustomConfig(): HashMap<String, ArrayList<SmartBundleInfo>> {
        return parseSmartConfig(smartBundleStore.getManualSmartConfig()).also {
            it.forEach { (moduleName, list) ->
                list.forEach { info ->
                    info.needUpdate = false
                    info.strategy = arrayOf("manual")
                    info.moduleName = moduleName
                }
            }
            RNSmartLogHelper.debugLog("get smart config from custom config, size: ${it.size}")
        }
    }

    private fun getSmartConfigJsonStr(data: HashMap<String, ArrayList<SmartBundleInfo>>): String {
        return JSONUtils.toJson(data) ?: "{}"
    }

    /**
     * User and global entries are both marked needUpdate; user lists are merged into the global
     * map in place, so the saved JSON includes them.
     */
    private fun updateSmartConfigFromNet(): HashMap<String, ArrayList<SmartBundleInfo>> {
        val userSmartConfig = parseSmartConfig(smartBundleStore.getUserSmartConfigFromNet()).also {
            it.forEach { (_, list) ->
                list.forEach { info ->
                    info.needUpdate = true
                    info.strategy = arrayOf("user")
                }
            }
        }
        val globalSmartConfig = parseSmartConfig(smartBundleStore.getGlobalSmartConfigFromNet()).also {
            it.forEach { (_, list) ->
                list.forEach { info ->
                    info.needUpdate = true
                    info.strategy = arrayOf("global")
                }
            }
        }
        mergeSmartConfig(globalSmartConfig, userSmartConfig)
        // An empty result saves nothing and leaves the old date, so the next load tries the
        // network again.
        if (globalSmartConfig.size > 0) {
            smartBundleStore.saveSmartBundleConfig(getSmartConfigJsonStr(globalSmartConfig), getTimeDate())
        }
        RNSmartLogHelper.debugLog("get smart config from net, size: ${globalSmartConfig.size}")
        return globalSmartConfig
    }

    /**
     * Mutates and returns config; lists for a key present in both are concatenated, and lists new
     * to config are shared by reference with newConfig.
     */
    private fun mergeSmartConfig(config: HashMap<String, ArrayList<SmartBundleInfo>>, newConfig: HashMap<String, ArrayList<SmartBundleInfo>>): HashMap<String, ArrayList<SmartBundleInfo>> {
        newConfig.forEach { (key, value) ->
            if (config.containsKey(key)) {
                config[key]?.addAll(value)
            } else {
                config[key] = value
            }
        }
        return config
    }

    private fun getTimeDate(): String {
        // Day granularity in the default time zone; the fixed locale keeps the string format
        // stable for comparison.
        return SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(Date(System.currentTimeMillis()))
    }

    internal fun dispatchEvent(event: String, spm: String, scm: String) {
        // Only page-view and event reports are considered, and only the first time their spm+scm
        // key is seen while it stays in the cache.
        if (event == "_pv" || event == "_ev") {
            if (dataReportCache.get(spm + scm) == null) {
                dataReportCache.put(spm + scm, scm)
                smartBundleTask.enqueue {
                    dispatchEventInner(spm, scm)
                }
            }
        }
    }

    internal fun postDelay(runnable: Runnable, duration: Long) {
        smartBundleTask.postDelay(runnable, duration)
    }

    fun reloadSmartConfig() {
        // Runs on the task thread, so queued events before it see the old index and those after
        // see the rebuilt one.
        smartBundleTask.enqueue {
            RNSmartLogHelper.debugLog("start get smart config")
            smartBundleStore.clearDate()
            currentSmartConfig.clear()
            loadSmartConfigInner()
        }
    }

    /**
     * Queues the config load before starting the manual loader.
     */
    fun startSmartBundleTaskInner() {
        loadSmartConfig()
        manualDirectLoader.startPreload()
    }

    companion object {
        private const val DATA_REPORT_CACHE_SIZE = 200
    }
}
