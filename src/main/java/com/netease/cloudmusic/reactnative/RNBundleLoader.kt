/*
 * Central entry point for getting React Native bundles. getBundle runs a chain synchronously, and
 * StartBundleTask runs a similar chain asynchronously. Both chains are linked in this order: local
 * database (wrapped by a validator in the async case), then offline assets with the mandatory
 * check, then network, then offline assets without the check. UpdateBundleTask runs only the
 * network step, for silent updates. preLoadBundles fetches the bundle list, keeps entries newer
 * than the local database and downloads them. The file also holds version comparison, the
 * makeChain linker and the error-code table used in logs.
 */
package com.netease.cloudmusic.reactnative

import com.netease.cloudmusic.meta.virtual.BundleMetaInfo
import com.netease.cloudmusic.reactnative.service.RNBundleService
import com.netease.cloudmusic.reactnative.service.RNServiceCenter
import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.WorkerThread
import androidx.fragment.app.Fragment
import com.alibaba.fastjson.JSON
import com.netease.cloudmusic.meta.virtual.BundleListWrapper
import com.netease.cloudmusic.module.reactnative.bundle.BundleUtils
import com.netease.cloudmusic.module.reactnative.bundle.storage.RNBundleDao
import com.netease.cloudmusic.module.reactnative.commonmodules.RNPreference
import com.netease.cloudmusic.module.reactnative.debug.PreBundleDebugInfoUpdater
import com.netease.cloudmusic.reactnative.bundle.RNBundleUpdateCache
import com.netease.cloudmusic.reactnative.bundle.smart.RNSmartBundleModule
import com.netease.cloudmusic.reactnative.service.MonitorLevel
import com.netease.cloudmusic.reactnative.service.RNCustomConfigService
import com.netease.cloudmusic.reactnative.service.RNPreApiService
import com.netease.cloudmusic.reactnative.service.RNStartupService
import com.netease.cloudmusic.reactnative.service.RNStatisticService
import com.netease.cloudmusic.reactnative.utils.DebugLogUtils
import com.netease.cloudmusic.reactnative.utils.JSONUtils
import com.netease.cloudmusic.reactnative.utils.ReactNativeAsyncTask
import com.netease.cloudmusic.reactnative.utils.ReactNativeThreadPool
import java.io.File
import java.io.IOException
import java.util.HashMap
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.json.JSONException
import org.json.JSONObject

internal const val RN_TAG = "ReactNative"

/**
 * Without an RNBundleService, this always returns false, so bundles are never refused as
 * mandatory.
 */
internal fun checkMandatoryUpdate(bundle: BundleMetaInfo): Boolean {
    val service = RNServiceCenter.get(RNBundleService::class.java) as RNBundleService?
    if (service != null && service.checkMandatoryUpdate(bundle.moduleName, bundle.version)) {
        return true
    }
    return false
}

/**
 * 对比等长版本号，version1大于version2为1, 小于为-1，否则为0
 */
internal fun compareVersion(version1: String, version2: String): Int {
    // Strings are compared character by character. "1.2.10" against "1.2.09" differ first at index
    // 4, where '1' > '0', giving 1. "1.9" against "1.10" have different lengths and give 0.
    if (version1.length == version2.length) {
        val v1 = version1.toCharArray()
        val v2 = version2.toCharArray()
        for (i in v1.indices) {
            if (v1[i] != v2[i]) {
                return if (v1[i] > v2[i]) 1 else -1
            }
        }
    }
    return 0
}

/**
 * 对比版本号，version1大于version2为1, 相等为0，否则为-1
 */
internal fun compareAppVersion(version1: String, version2: String): Int {
    // Only the sign of ReactAppVersion's compareTo is kept, normalised to -1, 0 or 1.
    val result = ReactAppVersion.parse(version1).compareTo(ReactAppVersion.parse(version2))
    return when {
        result > 0 -> {
            1
        }
        result < 0 -> {
            -1
        }
        else -> {
            0
        }
    }
}

/**
 * Each element's nextProcessor is set to the element after it. The last element's nextProcessor is
 * left as it was. An empty list throws UnsupportedOperationException.
 */
internal fun List<AbsCheckerProcessor>.makeChain(): AbsCheckerProcessor {
    val iterator = iterator()
    if (!iterator.hasNext()) throw UnsupportedOperationException("Empty collection can't be reduced.")
    var accumulator = iterator.next() // 索引游走
    while (iterator.hasNext()) {
        val next = iterator.next()
        accumulator.nextProcessor = next
        accumulator = next
    }
    // This returns the same object the loop started from, which is the head of the linked chain.
    return first()
}

object RNBundleLoader {

    /**
     * These codes are passed through processor callbacks and fetchers. getErrorCodeString must
     * list each one, or it logs an empty name.
     */
    const val ERROR_MD5_NOT_MATCH = 1
    const val ERROR_BUNDLE_UNTAR_FILE = 2
    const val ERROR_DOWNLOAD_FAIL = 3
    const val ERROR_MERGE_DIFF_FILE = 4
    const val ERROR_MODULE_NOT_EXIST = 5
    const val ERROR_MODULE_NEED_DEMOTE = 6
    const val ERROR_REQUEST_API = 7
    const val ERROR_FACTORY_NOT_INITIAL = 8
    const val ERROR_COPY_ASSETS_FAIL = 9
    const val ERROR_DELETE_FILE = 10
    const val ERROR_MKDIR = 11
    const val ERROR_BUNDLE_COPY_UNTAR = 12
    const val BUNDLE_SUCCESS = 0

    /**
     * The statistic monitor is initialised the first time this object is accessed.
     */
    init {
        RNServiceCenter.get(RNStatisticService::class.java)?.initMonitor()
    }

    /**
     *  实际去加载bundle文件
     */
    @WorkerThread
    @JvmOverloads
    fun getBundle(module: String, immediate: Boolean = false): BundleMetaInfo? {
        var data: BundleMetaInfo? = null
        try {
            val currentTime = System.currentTimeMillis()
            // A new session id is used for every call. In this path it is set only on the database
            // processor and on the startup session.
            val sessionId = UUID.randomUUID().toString()
            val sp = RNServiceCenter.get(RNStartupService::class.java)?.create(module, sessionId)
            sp?.apply {
                addStage("loadBundle", "loadBundle")
            }
            val bundleFetchProcessor = DatabaseBundleFetchProcessor(module)
            bundleFetchProcessor.sessionId = sessionId

            // The two OfflinePackageFetchProcessor instances differ only in the mandatory check.
            // The last one can return a version that the first refused.
            val offlineProcessor = OfflinePackageFetchProcessor(module, true)
            val networkBundleFetchProcessor = NetworkBundleFetchProcessor(module)
            networkBundleFetchProcessor.immediate = immediate
            networkBundleFetchProcessor.src = "getBundle"
            bundleFetchProcessor.nextProcessor = offlineProcessor
            offlineProcessor.nextProcessor = networkBundleFetchProcessor
            networkBundleFetchProcessor.nextProcessor = OfflinePackageFetchProcessor(module, false)
            // data stays null if building or running the chain throws, so the catch returns null.
            data = bundleFetchProcessor.proceed()
            DebugLogUtils.log("ReactNative", "realDoInBackground cost ${System.currentTimeMillis() - currentTime}")
            return data
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return data
        }
    }

    fun getBundleConfig(
        module: String
    ): JSONObject? {
        // A missing or unreadable config file (IOException) and malformed JSON (JSONException)
        // both give null. Other exceptions propagate.
        try {
            val localFilePath = File(
                BundleUtils.getConfigFile(module)
            )
            val currentTime = System.currentTimeMillis()
            val configStr = localFilePath.readText(Charsets.UTF_8)
            configStr?.let {
                val jsonObject = JSONObject(it)
                DebugLogUtils.log(
                    "ReactNative",
                    "read config cost ${System.currentTimeMillis() - currentTime} $configStr"
                )
                return jsonObject
            }
        } catch (e: IOException) {
            return null
        } catch (e: JSONException) {
            return null
        }

        return null
    }

    fun getBundleConfigWithPath(
        module: String,
        relativePath: String? = null
    ): JSONObject? {
        try {
            // A null or empty relativePath falls back to the module's default config file, which
            // is the same as getBundleConfig.
            val localFilePath = File(

                if(!relativePath.isNullOrEmpty()){
                    BundleUtils.getConfigFileAt(module, relativePath)
                }else{
                    BundleUtils.getConfigFile( module)}
            )
            val currentTime = System.currentTimeMillis()
            val configStr = localFilePath.readText(Charsets.UTF_8)
            configStr?.let {
                val jsonObject = JSONObject(it)
                DebugLogUtils.log(
                    "ReactNative",
                    "read config cost ${System.currentTimeMillis() - currentTime} $configStr"
                )
                return jsonObject
            }
        } catch (e: IOException) {
            return null
        } catch (e: JSONException) {
            return null
        }

        return null
    }

    fun updateBundle(
        context: Context,
        module: String,
        version: String?,
        isHermes: Boolean,
        fetcher: (BundleMetaInfo?, Int) -> Unit
    ) {
        // Through UpdateBundleTask, the fetcher is called only when the network step reports
        // BUNDLE_SUCCESS. Failures give no callback.
        UpdateBundleTask(context, module, version, isHermes, fetcher).doExecute()
    }

    /**
     * 实际的抓取bundle
     * 包含验证，解压
     * 调用 fetcher，通知加载成功还是失败
     */
    fun startBundle(
        context: Context,
        module: String,
        validator: ((value: BundleMetaInfo) -> Boolean)? = null,
        sessionId: String? = null,
        immediate: Boolean = false,
        fragment: Fragment,
        fetcher: ((info: BundleMetaInfo?, errorCode: Int) -> Unit)
    ) {
        // This overload differs from the next one only in binding the fragment to the task.
        val task = StartBundleTask(context, module, validator, fetcher)
        task.sessionId = sessionId
        task.immediate = immediate
        task.setFragment(fragment)
        task.doExecute()
    }

    fun startBundle(
        context: Context,
        module: String,
        validator: ((value: BundleMetaInfo) -> Boolean)? = null,
        sessionId: String? = null,
        immediate: Boolean = false,
        fetcher: ((info: BundleMetaInfo?, errorCode: Int) -> Unit)
    ) {
        val task = StartBundleTask(context, module, validator, fetcher)
        task.sessionId = sessionId
        task.immediate = immediate
        task.doExecute()
    }

    fun startBundle(
        context: Context,
        module: String,
        validator: ((value: BundleMetaInfo) -> Boolean)? = null,
        fetcher: ((info: BundleMetaInfo?, errorCode: Int) -> Unit)
    ) {
        // With five positional arguments this resolves to the overload that takes sessionId and
        // fetcher, so immediate stays false and the task creates its own session id.
        startBundle(context, module, validator, null, fetcher)
    }

    fun preLoadBundles(
        fetcher: ((info: BundleMetaInfo?, errorCode: Int) -> Unit)? = null
    ) {
        // This forwards with reportStart set to true, so a request-start statistic is always
        // logged.
        preLoadBundles(fetcher, true)
    }

    /**
     * 预加载bundle
     */
    @SuppressLint("CheckResult", "ForbidDeprecatedUsageError")
    fun preLoadBundles(
        fetcher: ((info: BundleMetaInfo?, errorCode: Int) -> Unit)? = null,
        reportStart: Boolean = true
    ) {
        // All work runs on the React Native thread pool. Any Throwable reaches the outer catch,
        // and the fetcher then receives (null, ERROR_REQUEST_API).
        ReactNativeThreadPool.submitTask {
            try {
                if (reportStart) {
                    RNStatisticUtils.logRequestStart(
                        "fetchBundleList",
                        "preLoadBundles",
                        null,
                    )
                }
                // 数据库里获取已下载的模块
                val allLocalBundles = RNBundleDao.getAllBundles()
                // If the database holds several rows for one module, the last row's version wins.
                val preBundleMap = HashMap<String, String>()
                allLocalBundles.forEach {
                    preBundleMap[it.moduleName] = it.version
                }

                val currentTime = System.currentTimeMillis()
                // The response, or the exception, is turned into a pair. A missing service or a
                // null response gives (null, null).
                val apiResponseAndError: Pair<List<BundleMetaInfo>?, Throwable?> = kotlin.runCatching {
                    RNServiceCenter.get(RNBundleService::class.java)?.preLoadBundles()?.let { responseJson ->
                        stripBundlesFromBundleListWrapper(responseJson.toBundleListWrapper())
                    }
                }.fold(
                    onSuccess = {
                        Pair(it, null)
                    },
                    onFailure = {
                        Pair(null, it)
                    }
                )
                val list = apiResponseAndError.first
                val throwable = apiResponseAndError.second
                // A null list with no throwable is logged as a failure but not thrown. Nothing is
                // downloaded, but the smart bundle task and the old-directory cleanup still run.
                if(list== null || throwable != null){
                    RNStatisticUtils.logUpdateBundleAnalyseFailed("fetchBundleList", "", null, -1, null)
                    if(throwable != null){
                        throw throwable
                    }
                }
                val timeCost = System.currentTimeMillis() - currentTime

                val enableRnApiCdnDelegate = RNContainerManager.rnInitConfig?.enableRnApiCdnDelegate ?: false
                RNProfilingLogger.log("Bundle", "subType", "PreloadBundles", "duration", timeCost, "cdnEnabled", enableRnApiCdnDelegate)

                PreBundleDebugInfoUpdater.updateList(list.orEmpty())
                // keep bundles missing locally or newer than the local version
                val filterList = list?.filter { apiBundle ->
                    val version = preBundleMap[apiBundle.moduleName]
                    // A local "1.0.1" against an API "1.0.2" gives 1, so the bundle is kept. A
                    // local "1.0.9" against "1.0.10" gives 0, because the lengths differ, so the
                    // bundle is skipped.
                    version.isNullOrEmpty() || compareVersion(apiBundle.version, version) == 1
                }
                // The task-updater path needs both the flag and a cached bundle config.
                // runBlocking holds this pool thread until that preload returns.
                if (RNContainerManager.rnInitConfig?.enableTaskUpdater == true && RNBundleUpdateCache.bundleConfig != null) {
                    runBlocking {
                        RNBundleUpdateCache.getBundleTaskHelper().preloadBundles(filterList, fetcher, "preload", false)
                    }
                } else {
                    filterList?.forEach {
                        PreBundleDebugInfoUpdater.startDownload(it)
                        // For each bundle, the callback records debug info and statistics,
                        // forwards the code to the fetcher, and notifies RNHostManager only on
                        // success.
                        NetworkBundleFetchProcessor.updateBundle(it, "") { errorCode ->
                            PreBundleDebugInfoUpdater.downloadComplete(it, errorCode)
                            RNStatisticUtils.logUpdate(it.moduleName, "preload", it.version, it.fullUrl, getErrorCodeString(errorCode))
                            fetcher?.invoke(it, errorCode)
                            if (errorCode == BUNDLE_SUCCESS) {
                                RNHostManager.notifyBundleUpdate(it)
                            }
                        }
                    }
                }
                startSmartBundleTask()
                deleteRN60Dir()

            } catch (e: Throwable) {
                e.printStackTrace()
                fetcher?.invoke(null, ERROR_REQUEST_API)
            }
        }
    }

    private fun stripBundlesFromBundleListWrapper(
        responseJson: BundleListWrapper?
    ): List<BundleMetaInfo>? {

        // save apiConfig to local file
        responseJson?.apiConfig?.let {
            RNServiceCenter.get(RNPreApiService::class.java)?.saveApiConfig(
                JSON.toJSONString(it)
            )
        }
        responseJson?.rnInfos?.let {
            // Local versions are read from the database again, to choose a diff patch for each
            // bundle.
            val preBundleMap = preloadBundlesMap()


            // save bundle list to preferences
            RNPreference.getPreference().edit()
                .putStringSet("prefetchBundles", it.map { bundle ->
                    JSONUtils.objectToJsonStr(bundle)
                }.toSet()).apply()

            it.forEach { bundleMetaInfo ->
                bundleMetaInfo.diffMap?.takeIf { map ->
                    map.isNotEmpty()
                }?.let { diffMap ->
                    val localVersion = preBundleMap[bundleMetaInfo.moduleName]
                    // Example: local version "1.0.1", with diffMap holding key "1.0.1", marks the
                    // bundle as having a diff file and copies that entry's URL and MD5. Bundles
                    // with no matching key keep their defaults.
                    diffMap[localVersion]?.let { diffBundleInfo ->
                        bundleMetaInfo.hasDiffFile = true
                        bundleMetaInfo.diffFileMd5 = diffBundleInfo.diffFileMd5
                        bundleMetaInfo.diffUrl = diffBundleInfo.diffUrl
                    }
                }
            }

            return it
        }
        return null
    }

    // deletes the old bundle directory after a delay when enabled by config
    private fun deleteRN60Dir() {
        // The flag is read now and again after 10000 ms. Switching it off in between stops the
        // deletion. Deletion errors are only printed.
        val useNewConfig =  RNServiceCenter.get(RNCustomConfigService::class.java)?.getMainAppCustomConfig(false, "rnBundle#removeOldBundleDir") ?: false
        if(useNewConfig){
            RNSmartBundleModule.postDelay({
                val useNewConfigAgain =  RNServiceCenter.get(RNCustomConfigService::class.java)?.getMainAppCustomConfig(false, "rnBundle#removeOldBundleDir") ?: false
                if(useNewConfigAgain){
                    try {
                        File(BundleUtils.getBundleOldDir()).let {
                            if (it.exists()) {
                                it.deleteRecursively()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }, 10000)
        }
    }

    /**
     * This builds the same moduleName-to-version map as preLoadBundles, with the last row winning
     * for duplicate modules.
     */
    private fun preloadBundlesMap(): Map<String, String> {
        val allLocalBundles = RNBundleDao.getAllBundles()
        val preBundleMap = HashMap<String, String>()
        allLocalBundles.forEach {
            preBundleMap[it.moduleName] = it.version
        }
        return preBundleMap
    }

    private fun startSmartBundleTask() {
        RNSmartBundleModule.startSmartBundleTask()
    }

    /**
     * This overload has no immediate parameter, so the network step runs with immediate = false.
     */
    fun startBundle(
        context: Context,
        module: String,
        validator: ((value: BundleMetaInfo) -> Boolean)? = null,
        sessionId: String? = null,
        fetcher: ((info: BundleMetaInfo?, errorCode: Int) -> Unit)
    ) {
        val task = StartBundleTask(context, module, validator, fetcher)
        task.sessionId = sessionId
        task.doExecute()
    }

    /**
     * Runs the validated fetch chain in the background and passes the result, plus the last error
     * code from the network step, to fetcher on completion.
     */
    class StartBundleTask(
        context: Context,
        private val module: String,
        private val validator: ((value: BundleMetaInfo) -> Boolean)?,
        private val fetcher: ((info: BundleMetaInfo?, errorCode: Int) -> Unit)
    ) : ReactNativeAsyncTask<Void, Void, BundleMetaInfo>(context) {

        /**
         * This is written by the network processor's callback during realDoInBackground and read
         * in realOnPostExecute. It stays 0 if the network step never reports.
         */
        private var mErrorCode: Int = 0

        var immediate: Boolean = false
        var sessionId: String? = null

        private var taskCost: Long = 0
        /**
         * A task failure reaches the fetcher as (null, ERROR_REQUEST_API), after the stack trace
         * is logged as a warning.
         */
        override fun onError(e: Throwable?) {
            RNServiceCenter.get(RNStatisticService::class.java)
                ?.logDebugInfo(
                    "BUNDLE_TASK_ERROR",
                    1.0,
                    MonitorLevel.WARN,
                    "module",
                    module,
                    "error",
                    (e?.let { it.stackTraceToString() } ?: "")
                )
            fetcher.invoke(null, ERROR_REQUEST_API)
        }

        override fun realDoInBackground(vararg params: Void?): BundleMetaInfo? {

            // This start time is used both for the background cost and for the total task cost
            // logged on completion.
            taskCost = System.currentTimeMillis()
            val sessionIdFinal = sessionId ?: UUID.randomUUID().toString()
            val sp = RNServiceCenter.get(RNStartupService::class.java)?.create(module, sessionIdFinal)
            sp?.apply {
                addStage("loadBundle", "loadBundle")
            }
            val bundleFetchProcessor =
                DatabaseBundleFetchProcessor(module)
            bundleFetchProcessor.sessionId = sessionIdFinal
            // The validator processor wraps the database processor and is the head of the chain.
            // The database processor itself is not linked through nextProcessor here.
            val bundleCheckProcessor =
                BundleValidatorProcessor(bundleFetchProcessor, validator)
            bundleCheckProcessor.sessionId = sessionIdFinal
            val offlineProcessor =
                OfflinePackageFetchProcessor(module, true)
            val networkBundleFetchProcessor =
                NetworkBundleFetchProcessor(module, getErrorCode = { error: Int ->
                    mErrorCode = error
                })
            networkBundleFetchProcessor.immediate = immediate
            networkBundleFetchProcessor.src = "startBundle"
            bundleCheckProcessor.nextProcessor = offlineProcessor
            offlineProcessor.nextProcessor = networkBundleFetchProcessor
            networkBundleFetchProcessor.nextProcessor = OfflinePackageFetchProcessor(module, false)

            RNProfilingLogger.log("Bundle", "subType", "WillObtainBundle", "timestamp", System.currentTimeMillis(), "moduleName", module)
            val info = bundleCheckProcessor.proceed()
            // The version is logged when a bundle was found, and 0 is logged when none was.
            RNProfilingLogger.log("Bundle", "subType", info?.let {"DidObtainBundle"} ?: "FailedObtainBundle", "timestamp", System.currentTimeMillis(), "moduleName", module, "bundleVersion", info?.version ?: 0)
            DebugLogUtils.log("ReactNative", "realDoInBackground cost ${System.currentTimeMillis() - taskCost}")
            return info
        }

        override fun realOnPostExecute(result: BundleMetaInfo?) {
            DebugLogUtils.log(
                "ReactNative",
                "task cost ${System.currentTimeMillis() - taskCost}"
            )
            // mErrorCode is whatever the network step last reported, or 0, whichever processor
            // supplied the result.
            fetcher.invoke(result, mErrorCode)
        }
    }

    class UpdateBundleTask(
        context: Context,
        private val module: String,
        private val version: String?,
        private val isHermes: Boolean,
        private val fetcher: ((info: BundleMetaInfo?, errorCode: Int) -> Unit)
    ) : ReactNativeAsyncTask<Void, Void, BundleMetaInfo?>(context) {

        private var mErrorCode: Int = 0

        override fun realDoInBackground(vararg params: Void?): BundleMetaInfo? {
            // Only the network processor runs, with the requested version and Hermes flag. There
            // is no database or offline fallback.
            val processor = NetworkBundleFetchProcessor(module, version, isHermes, { errCode ->
                mErrorCode = errCode
            })
            processor.isUpdateTask = true
            processor.src = "silentUpdate"
            return processor.proceed()
        }

        override fun realOnPostExecute(result: BundleMetaInfo?) {
            // Callers hear back only on success. Failed silent updates never invoke the fetcher.
            if (mErrorCode == BUNDLE_SUCCESS) {
                fetcher.invoke(result, mErrorCode)
            }
        }
    }

    fun getErrorCodeString(errorCode: Int): String {
        // Codes not listed here map to an empty string, which is what the log lines then show.
        return when (errorCode) {
            BUNDLE_SUCCESS -> { "BUNDLE_SUCCESS" }
            ERROR_MD5_NOT_MATCH -> { "ERROR_MD5_NOT_MATCH" }
            ERROR_BUNDLE_UNTAR_FILE -> { "ERROR_BUNDLE_UNTAR_FILE" }
            ERROR_DOWNLOAD_FAIL -> { "ERROR_DOWNLOAD_FAIL" }
            ERROR_MERGE_DIFF_FILE -> { "ERROR_MERGE_DIFF_FILE" }
            ERROR_MODULE_NOT_EXIST -> { "ERROR_MODULE_NOT_EXIST" }
            ERROR_MODULE_NEED_DEMOTE -> { "ERROR_MODULE_NEED_DEMOTE" }
            ERROR_REQUEST_API -> { "ERROR_REQUEST_API" }
            ERROR_FACTORY_NOT_INITIAL -> { "ERROR_FACTORY_NOT_INITIAL" }
            ERROR_COPY_ASSETS_FAIL -> { "ERROR_COPY_ASSETS_FAIL" }
            ERROR_DELETE_FILE -> { "ERROR_DELETE_FILE" }
            ERROR_MKDIR -> { "ERROR_MKDIR" }
            ERROR_BUNDLE_COPY_UNTAR -> { "ERROR_BUNDLE_COPY_UNTAR" }
            else -> { "" }
        }
    }
}
