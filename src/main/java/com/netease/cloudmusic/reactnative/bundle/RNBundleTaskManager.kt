/*
 * Updates React Native bundles in the background. It decides which bundles need a download,
 * submits a priority task for each to a shared update task manager, and passes each result to the
 * caller's callback and to RNHostManager. Updates start from init's triggers (a config-change
 * broadcast receiver and an app-foreground listener) or from direct calls to parseUpdateTasks or
 * preloadBundles. Candidates come from the cached bundle config's embedded and pre-download lists.
 * Once per instance, bundles the user visited often are added, read from a preference JSON holding
 * a date and a count per bundle. Call init before relying on the triggers, and call destroy to
 * remove them.
 */
package com.netease.cloudmusic.reactnative.bundle

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.alibaba.fastjson.JSON
import com.netease.cloudmusic.meta.virtual.BundleMetaInfo
import com.netease.cloudmusic.module.reactnative.bundle.BundleUtils
import com.netease.cloudmusic.module.reactnative.bundle.storage.RNBundleDao
import com.netease.cloudmusic.module.reactnative.commonmodules.RNPreference
import com.netease.cloudmusic.reactnative.MusicRN
import com.netease.cloudmusic.reactnative.RNBundleLoader
import com.netease.cloudmusic.reactnative.RNContainerManager
import com.netease.cloudmusic.reactnative.RNHostManager
import com.netease.cloudmusic.reactnative.RNStatisticUtils
import com.netease.cloudmusic.reactnative.applyDiffer
import com.netease.cloudmusic.reactnative.compareVersion
import com.netease.cloudmusic.reactnative.isSplitBundle
import com.netease.cloudmusic.reactnative.bundle.api.BundleUpdateConfig
import com.netease.cloudmusic.reactnative.bundle.model.Result
import com.netease.cloudmusic.reactnative.service.RNAppGroundListener
import com.netease.cloudmusic.reactnative.service.RNAppGroundService
import com.netease.cloudmusic.reactnative.service.RNCustomConfigService
import com.netease.cloudmusic.reactnative.service.RNEnvService
import com.netease.cloudmusic.reactnative.service.RNServiceCenter
import com.netease.cloudmusic.reactnative.utils.FileUtils
import com.netease.cloudmusic.reactnative.utils.JSONUtils
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RNBundleTaskManager {

    companion object {
        const val TAG = "BundleUpdateTask"
        const val EXCEPTION_TAG = "BundleUpdateTask.Exception"

        /**
         * The preference value is a JSON object keyed by bundle name; each entry has a date in
         * epoch milliseconds (it is compared with currentTimeMillis) and a visit count.
         */
        const val USER_PV_PREFERENCE = "rnUserPv"
        const val PV_KEY_DATE = "date"
        const val PV_KEY_COUNT = "count"

        // default: 10 days, at least 5 visits; may be overridden by the main app's custom config
        private val bundlePvConfig by lazy {
            // timeInterval is in seconds, so 864000 is 10 days.
            val defaultConfig = BundlePVConfig(864000L, 5)
            // Because the value is lazy, the custom config is read once per process, and later
            // config changes do not affect it. If the custom string does not parse to a
            // BundlePVConfig, the default is used.
            val customConfig = RNServiceCenter.get<RNCustomConfigService>()
                ?.getMainAppCustomConfig("", "rnBundle#bundlePVConfig")
            if (!customConfig.isNullOrEmpty()) {
                JSONUtils.jsonStrToObject(BundlePVConfig::class.java, customConfig) ?: defaultConfig
            } else {
                defaultConfig
            }
        }

        /**
         * Returns true only if the preference exists, has an entry for name, that entry's date is
         * still inside the window, and its count reaches countMini. With countMini 5, a count of 5
         * passes and a count of 4 fails.
         */
        fun isUserHighPvBundle(name: String): Boolean {
            val userPvJsonStr = RNPreference.getPreference().getString(USER_PV_PREFERENCE, null)
            if (!userPvJsonStr.isNullOrEmpty()) {
                val bundleUserPvObj = JSON.parseObject(userPvJsonStr).getJSONObject(name)
                if (!bundleUserPvObj.isNullOrEmpty()) {
                    val date = bundleUserPvObj.getLong(PV_KEY_DATE)
                    if (date != null && !isUserPvDataExpired(date)) {
                        val count = bundleUserPvObj.getLong(PV_KEY_COUNT)
                        if (count != null && count >= bundlePvConfig.countMini) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        /**
         * Elapsed milliseconds are turned into seconds, and the data counts as expired only when
         * strictly greater than timeInterval. A date 11 days old gives 950400 > 864000, so it is
         * expired; exactly 10 days is not.
         */
        fun isUserPvDataExpired(time: Long): Boolean {
            return (System.currentTimeMillis() - time).toFloat() / 1000 > bundlePvConfig.timeInterval
        }
    }

    /**
     * All three submission paths go through this one task manager.
     */
    private val taskManager = BundleUpdateTaskManager<BundleMetaInfo>()
    private val receiver = ConfigUpdateReceiver()
    private val appGroundListener = AppGroundListenerImpl()
    /**
     * Makes sure high-PV bundles are added on only one parseUpdateTasks pass per instance.
     */
    private val userPvUpdated = AtomicBoolean(false)
    /**
     * getAndSet in destroy unregisters the receiver at most once, and only if init registered it.
     */
    private val receiverRegistered = AtomicBoolean(false)

    init {
        // The checker is set in the constructor, so it is in place before any task can be
        // submitted.
        taskManager.taskChecker = UpdateBundleTaskChecker()
    }

    fun destroy() {
        if (receiverRegistered.getAndSet(false)) {
            MusicRN.getApplication().unregisterReceiver(receiver)
        }
        val appGroundService = RNServiceCenter.get<RNAppGroundService>()
        appGroundService?.removeAppGroundListener(appGroundListener)
    }

    fun init() {
        // The receiver is registered only when the config service exists and supplies an action
        // string.
        RNServiceCenter.get<RNCustomConfigService>()?.customConfigChangeAction?.let {
            MusicRN.getApplication().registerReceiver(receiver, IntentFilter(it))
            receiverRegistered.set(true)
        }
        // The comparison with != false also runs the cleanup when no env service is available
        // (null).
        if (RNServiceCenter.get<RNEnvService>()?.isMainProcess != false) {
            deleteExpiredModules()
        }
        RNContainerManager.rnInitConfig?.let {
            if (it.enableUpdateOnForeground) {
                RNServiceCenter.get<RNAppGroundService>()?.addAppGroundListener(appGroundListener)
            }
        }
    }

    private fun deleteExpiredModules() {
        // The coroutine is not awaited, so init returns before the cleanup finishes.
        CoroutineScope(Dispatchers.IO).launch {
            RNBundleDao.getAllBundles().forEach {
                // A split bundle whose id lacks its module name is deleted as dirty data. Every
                // other bundle goes through expired-module cleanup against its stored version.
                if (it.isSplitBundle && !it.id.contains(it.moduleName)) {
                    BundleCacheUtils.deleteBundleMetaInfo(it.id, it.moduleName, "dirtyData")
                } else {
                    BundleCacheUtils.deleteExpiredModule(it.moduleName, it.version)
                }
            }
        }
    }

    /**
     * Applies the same date and count test as isUserHighPvBundle to every entry. Returns null when
     * there is no preference, and an empty list when no entry qualifies.
     */
    private fun parseUserHighPvTask(): ArrayList<String>? {
        val userPvJsonStr = RNPreference.getPreference().getString(USER_PV_PREFERENCE, null)
        if (!userPvJsonStr.isNullOrEmpty()) {
            val jsonObj = JSON.parseObject(userPvJsonStr)
            val tasks = ArrayList<String>()
            jsonObj.entries.forEach {
                val bundleUserPvObj = jsonObj.getJSONObject(it.key)
                //查找时间合法的有效数据
                val date = bundleUserPvObj.getLong(PV_KEY_DATE)
                if (date != null && !isUserPvDataExpired(date)) {
                    val count = bundleUserPvObj.getLong(PV_KEY_COUNT)
                    if (count != null && count >= bundlePvConfig.countMini) {
                        tasks.add(it.key)
                    }
                }
            }
            return tasks
        }
        return null
    }

    data class BundlePVConfig(
        val timeInterval: Long,  //pv数据统计时间范围，单位：秒
        val countMini: Int  //pv最小次数，小于该次数的bundle不用下载
    )

    /**
     * The caller's params are merged into task.params before submission, so they overwrite keys of
     * the same name. A failure is logged when the result is unsuccessful or has no data.
     */
    private suspend fun submitTask(
        task: UpdateBundlePriorityTask,
        params: Map<String, Any?>? = null
    ): Result<BundleMetaInfo> {
        RNStatisticUtils.logUpdateBundleAnalyseStart("submitTask", "", null)
        params?.let {
            task.params.putAll(it)
        }
        val result = taskManager.submitTask(task)
        if (!result.isSuccess || result.data == null) {
            RNStatisticUtils.logUpdateBundleAnalyseFailed(
                "submitTask", "",
                mapOf("config" to task.config.toString()),
                result.code,
                result.message
            )
        }
        if (result.isSuccess && result.data != null && !task.config.immediate) {
            //不是主动执行的更新才通知其他模块
            RNHostManager.notifyBundleUpdate(result.data!!)
        }
        return result
    }

    /**
     * The refresh runs only when the intent's app key extra equals the host's appKey. The extra's
     * name comes from the config service. If both keys are null, they compare equal and the
     * refresh still runs.
     */
    inner class ConfigUpdateReceiver:BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) {
                return
            }
            val appKey = RNContainerManager.rnInitConfig?.appKey
            val intentAppKey = intent.getStringExtra(RNServiceCenter.get<RNCustomConfigService>()?.configAppKey)
            if (appKey == intentAppKey) {
                CoroutineScope(Dispatchers.IO).launch {
                    // The pre-download config is re-parsed first, so parseUpdateTasks reads the
                    // new embedded and pre-download lists from bundleConfig.
                    RNBundleUpdateCache.parseBundlePreDownloadConfig()
                    parseUpdateTasks()
                }
            }
        }
    }

    inner class AppGroundListenerImpl: RNAppGroundListener{
        override fun onAppBackground(curActivity: Activity?) {
        }

        /**
         * Called only if init registered this listener, which requires enableUpdateOnForeground.
         */
        override fun onAppForeground(curActivity: Activity?) {
            CoroutineScope(Dispatchers.IO).launch {
                parseUpdateTasks()
            }
        }
    }

    suspend fun submitTask(config: BundleUpdateConfig,  params: Map<String, Any?>? = null) =
        submitTask(UpdateBundlePriorityTask(config), params)

    fun removeTask(moduleName: String) {
        taskManager.removeTask(moduleName)
    }

    /**
     * Does nothing unless enableTaskUpdater is true. rnBundleFetcher gets each submitted task's
     * data and code, or goes to preLoadBundles when the release list is empty. type is stored in
     * each task's params.
     */
    suspend fun parseUpdateTasks(rnBundleFetcher: ((BundleMetaInfo?, Int) -> Unit)? = null, type: String = "") {
        if(RNContainerManager.rnInitConfig?.enableTaskUpdater != true){
            return
        }
        RNBundleUpdaterLogUtil.log("parseTasks", mapOf("type" to type))
        RNStatisticUtils.logUpdateBundleAnalyseStart("releaseListDownloadResult", "parseUpdateTasks", null)
        RNStatisticUtils.logUpdateBundleAnalyseStart("fetchBundleList", "parseUpdateTasks", null)
        val fetchReleaseResult = RNBundleUpdateCache.getReleaseList(true)
        if (fetchReleaseResult.isNullOrEmpty()) {
            RNStatisticUtils.logUpdateBundleAnalyseFailed(
                "releaseListDownloadResult",
                "parseUpdateTasks",
                null,
                -1,
                null
            )
            // When the release list comes back empty, no update tasks are built; it falls back to
            // preloading with the same callback, then returns.
            RNBundleLoader.preLoadBundles(rnBundleFetcher, false)
            return
        }
        val config = RNBundleUpdateCache.bundleConfig
        // A set, so a bundle named in more than one list gets only one task.
        var paramBundle = mutableSetOf<String>()
        config?.embeddedBundleList?.let { paramBundle.addAll(it) }
        config?.preDownBundleList?.let { paramBundle.addAll(it) }
        if (!userPvUpdated.get() && RNContainerManager.rnInitConfig?.enableUserPvUpdate == true) {
            parseUserHighPvTask()?.let {
                paramBundle.addAll(it)
            }
            // The flag is set even when no bundle qualifies, so the preference is not read again
            // on later passes.
            userPvUpdated.set(true)
        }
        val commonInfoMap = mutableMapOf<String, Boolean>()
        val versionMap = mutableMapOf<String, String>()
        // Only bundles whose file strictly exists on disk count as installed. A bundle with a
        // missing file has no local version, so it is treated as needing an update.
        RNBundleDao.getAllBundles().forEach {
            FileUtils.isFileStrictExist(File(BundleUtils.getBundleFile(it))).let { isBundleValid ->
                if (isBundleValid) {
                    commonInfoMap[it.moduleName] = it.isHermes
                    versionMap[it.moduleName] = it.version
                }
            }
        }
        val bundleNameList = mutableListOf<String>()
        paramBundle.forEach {
            val bundleTask = UpdateBundlePriorityTask.getBundleInfoFromConfig(it, false)
            if (bundleTask != null) {
                // The diff is prepared from the local version and Hermes flag. The flag defaults
                // to false when no valid local copy exists.
                bundleTask.applyDiffer(versionMap[it], commonInfoMap[it] ?: false)
            }
            //版本更新才放入待更新列表
            val needUpdate = if (versionMap[it].isNullOrEmpty() || bundleTask == null) {
                true
            } else {
                compareVersion(bundleTask.version, versionMap[it]!!) == 1
            }
            if (needUpdate) {
                bundleNameList.add(it)
                // Each submission runs in its own unawaited coroutine, so this method returns
                // before any task finishes, and rnBundleFetcher is invoked once per bundle on an
                // IO thread.
                CoroutineScope(Dispatchers.IO).launch {
                    val result: Result<BundleMetaInfo>
                    //不存在配置的约束
                    if (bundleTask == null) {
                        // With no config entry, the task is built from the module name alone.
                        result = submitTask(
                            UpdateBundlePriorityTask(BundleUpdateConfig(it)).apply {
                                params["type"] = type
                            }
                        )
                    } else {
                        result = submitTask(
                            UpdateBundlePriorityTask.buildFrom(bundleTask).apply {
                                params["type"] = type
                            }
                        )
                    }
                    rnBundleFetcher?.invoke(result.data, result.code)
                }
            }
        }
        if (bundleNameList.isNotEmpty())
            RNBundleUpdaterLogUtil.log("updateTasks", mapOf("src" to "parseUpdate", "data" to bundleNameList.toString()))
    }

    /**
     * Submits every given bundle without comparing versions. It skips all work when the list is
     * empty or the task updater is disabled. With checkUpdate, the release list is refreshed
     * first, though its result is not used here.
     */
    suspend fun preloadBundles(
        bundles: List<BundleMetaInfo>?,
        rnBundleFetcher: ((BundleMetaInfo?, Int) -> Unit)?= null,
        type: String = "",
        checkUpdate: Boolean = true
    ) {
        if (bundles.isNullOrEmpty() || RNContainerManager.rnInitConfig?.enableTaskUpdater != true) {
            return
        }
        if (checkUpdate) {
            RNBundleUpdateCache.getReleaseList(true)
        }
        val bundleNameList = mutableListOf<String>()
        bundles.forEach {
            bundleNameList.add(it.moduleName)
            // As in parseUpdateTasks, submissions are not awaited, and the callback receives each
            // result separately.
            CoroutineScope(Dispatchers.IO).launch {
                val result: Result<BundleMetaInfo> =
                    submitTask(UpdateBundlePriorityTask.buildFrom(it).apply {
                        params["type"] = type
                    })
                rnBundleFetcher?.invoke(result.data, result.code)
            }
        }
        if (bundleNameList.isNotEmpty())
            RNBundleUpdaterLogUtil.log("updateTasks", mapOf("src" to "preloadBundles", "data" to bundleNameList.toString()))
    }

}
