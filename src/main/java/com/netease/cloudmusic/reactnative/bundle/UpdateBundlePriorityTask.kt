/*
 * Resolves the metadata for one React Native bundle and downloads the bundle when the local copy
 * is out of date, running as a queued PriorityTask. call() runs updateBundle, which gets metadata
 * from getBundleMetaInfo in this order: preset info set by a buildFrom factory, then the cached
 * release list (skipped on a pretest domain), then the network (skipped for smart-bundle
 * requests). A download is skipped when the configured version already matches and its file
 * exists; otherwise NetworkBundleFetchProcessor reports a code through a callback. On success,
 * call() hands the metadata to ReactNativeInitManagerInner. compareTo orders tasks by whether
 * their module is listed in RNBundleUpdateCache.bundleConfig.
 */
package com.netease.cloudmusic.reactnative.bundle

import android.annotation.SuppressLint
import com.netease.cloudmusic.meta.virtual.BundleMetaInfo
import com.netease.cloudmusic.module.reactnative.bundle.BundleUtils
import com.netease.cloudmusic.module.reactnative.debug.PreBundleDebugInfoUpdater
import com.netease.cloudmusic.reactnative.BundleErrorInfo
import com.netease.cloudmusic.reactnative.MusicRN
import com.netease.cloudmusic.reactnative.NetworkBundleFetchProcessor
import com.netease.cloudmusic.reactnative.RNContainerManager
import com.netease.cloudmusic.reactnative.RNProfilingLogger
import com.netease.cloudmusic.reactnative.RNStatisticUtils
import com.netease.cloudmusic.reactnative.ReactNativeInitManagerInner
import com.netease.cloudmusic.reactnative.applyDiffer
import com.netease.cloudmusic.reactnative.compareAppVersion
import com.netease.cloudmusic.reactnative.stackTraceToString
import com.netease.cloudmusic.reactnative.toBundleMetaInfo
import com.netease.cloudmusic.reactnative.bundle.api.BundleUpdateConfig
import com.netease.cloudmusic.reactnative.bundle.api.PriorityTask
import com.netease.cloudmusic.reactnative.bundle.model.BundleReleaseInfo
import com.netease.cloudmusic.reactnative.bundle.model.BundleVersionInfo
import com.netease.cloudmusic.reactnative.bundle.model.Result
import com.netease.cloudmusic.reactnative.service.MonitorLevel
import com.netease.cloudmusic.reactnative.service.RNBundleService
import com.netease.cloudmusic.reactnative.service.RNServiceCenter
import com.netease.cloudmusic.reactnative.service.RNStartupService
import com.netease.cloudmusic.reactnative.service.RNStatisticService
import com.netease.cloudmusic.reactnative.utils.DebugLogUtils
import com.netease.cloudmusic.reactnative.utils.EnvContextUtils
import com.netease.cloudmusic.reactnative.utils.FileUtils
import com.netease.cloudmusic.reactnative.utils.isAppDebug
import java.io.File
import java.io.IOException

class UpdateBundlePriorityTask(config: BundleUpdateConfig) :
    PriorityTask<BundleMetaInfo>(config) {

    /**
     * Release level copied from BundleReleaseInfo by buildFrom; it stays null for tasks built from
     * a config or a BundleMetaInfo.
     */
    var level: String? = null

    /**
     * Null or empty counts as low priority; otherwise the level must sort before "P1" ignoring
     * case, so "P0" gives true while "P1" and "P2" give false.
     */
    val isLowPriority: Boolean
        get() = level.isNullOrEmpty() || LEVEL_P1.compareTo(level!!, ignoreCase = true) > 0

    /**
     * When set, getBundleMetaInfo returns it at once and never reads the cache or the network.
     */
    private var presetBundleInfo: BundleMetaInfo? = null

    @SuppressLint("ForbidDeprecatedUsageError")
    private fun updateBundle(): Result<BundleMetaInfo> {
        val startUpManager = RNServiceCenter.get(RNStartupService::class.java)
        val delegate = startUpManager?.get(session)
        delegate?.addModule("LoadBundleInfo")

        // The start/end module markers around this call time only the metadata lookup in the
        // startup session's delegate.
        val result = getBundleMetaInfo()

        delegate?.endModule("LoadBundleInfo")


        // Null data returns the lookup result unchanged, so its code and message reach the caller.
        val bundleInfo = result.data ?: return result
        // bundle info 错误的情况，直接返回
        if (result.code != 0) {
            // Data is present but the code is non-zero, so the error is passed on with the data
            // dropped.
            return Result(result.code, result.message, null)
        }

        val configVersionName = config.version
        // Both checks must hold: a matching version whose bundle file is missing still goes on to
        // download.
        if (config.version == bundleInfo.version && FileUtils.isFileStrictExist(
                File(BundleUtils.getBundleFile(bundleInfo))
            )
        ) {
            // 已经是最新的版本且本地存在bundle文件
            return result
        }
        if (configVersionName != null) {
            bundleInfo.applyDiffer(configVersionName, config.isHermes)
        }
        // Stays -1 unless the fetch callback has set it before the fetch call returns, in which
        // case the task reports failure with code -1.
        var updateCode = -1
        // Only preload tasks report download start and completion to PreBundleDebugInfoUpdater.
        val isPreload = (type == TYPE_PRELOAD)
        if (isPreload) {
            PreBundleDebugInfoUpdater.startDownload(bundleInfo)
        }
        RNStatisticUtils.logUpdateBundleAnalyseStart("updateBundle", "", null)
        NetworkBundleFetchProcessor.updateBundle(
            bundleInfo,
            session
        ) { code ->
            RNBundleUpdaterLogUtil.log(
                "bundleDownload",
                mapOf("code" to code, "bundle" to result.data?.toString().orEmpty())
            )
            if (code == 0) {
                delegate?.putExtra("isCachedBundle", (false).toString())
                delegate?.putExtra("bundleSource", "network")
            }
            updateCode = code
        }
        if (isPreload) {
            PreBundleDebugInfoUpdater.downloadComplete(bundleInfo, updateCode)
        }
        // Any non-zero code, including the untouched -1, logs a failure and returns no data.
        return if (updateCode != 0) {
            RNStatisticUtils.logUpdateBundleAnalyseFailed("updateBundle", "", mapOf("bundle" to bundleInfo.toString()), updateCode, null)
            Result(updateCode, "", null)
        } else {
            Result(updateCode, "", bundleInfo)
        }
    }

    private fun getBundleInfoFromNetwork(): BundleMetaInfo? {
        DebugLogUtils.log(
            "BundleUpdate",
            "getBundleInfoFromNetwork. $config"
        )
        var bundleInfo: BundleMetaInfo? = null
        try {
            val startTime = System.currentTimeMillis()
            // A missing RNBundleService leaves bundleInfo null, so the method returns null without
            // an exception.
            RNServiceCenter.get(RNBundleService::class.java)?.let { service ->
                val result = service.getNewBundle(
                    config.name, config.version, config.isHermes,
                    "updateTask#" + format(config.immediate) + format(config.isSilentUpdateTask) + format(
                        config.userTriggered
                    )
                )
                bundleInfo = result?.toBundleMetaInfo()
                // Diffing is applied against the fetched bundle's own version and Hermes flag,
                // unlike updateBundle, which uses the configured version.
                bundleInfo?.applyDiffer(bundleInfo!!.version, bundleInfo!!.isHermes)
            }
            RNBundleUpdaterLogUtil.log(
                "bundleInfo",
                mapOf(
                    "src" to "network",
                    "config" to config.toString(),
                    "bundle" to bundleInfo?.toString().orEmpty()
                )
            )
            val endTime = System.currentTimeMillis()
            RNProfilingLogger.log(
                "Bundle",
                "subType",
                "ObtainBundleInfo",
                "moduleName",
                config.name,
                "duration",
                endTime - startTime,
                "cdnEnabled",
                RNContainerManager.rnInitConfig?.enableRnApiCdnDelegate ?: false
            )
            return bundleInfo
        } catch (e: IOException) {
            e.printStackTrace()
            RNStatisticUtils.logBundleError(
                config.name,
                BundleErrorInfo(
                    "michelin.fetchInfo.error",
                    e.stackTraceToString(),
                    mapOf("version" to (config.version ?: ""))
                )
            )
            return null
        }
    }

    /**
     * Builds the request tag digits; immediate=true, silent=false, userTriggered=true gives
     * "updateTask#101".
     */
    private fun format(prop: Boolean): String {
        return if (prop) "1" else "0"
    }

    private fun getBundleMetaInfo(): Result<BundleMetaInfo> {

        // 优先执行预置bundle
        presetBundleInfo?.let {
            return Result.success(it)
        }

        // 非预测域名时先从本地配置缓存读取
        if (RNContainerManager.rnInitConfig?.isPretestDomain != true) {
            val bundleInfoCache = getBundleInfoFromConfig(config.name, checkUpdate = false)
            if (bundleInfoCache != null) {
                RNBundleUpdaterLogUtil.log(
                    "bundleInfo",
                    mapOf(
                        "src" to "cache",
                        "config" to config.toString(),
                        "bundle" to bundleInfoCache.toString()
                    )
                )
                return Result.success(bundleInfoCache)
            }
        }
        // Smart-bundle requests stop here with code -1 once the cache misses, so they never call
        // the network API.
        if (config.fromSmartBundle) {
            return Result(-1, "在配置中心拉取rn info list 失败，但是由于是智能离线包发起的，所以不再读取接口", null)
        }
        // A null from the network becomes code -1 with an empty message.
        return getBundleInfoFromNetwork()?.let {
            Result.success(it)
        } ?: Result(-1, "", null)
    }

    /**
     * Both this and type read the task params and fall back to an empty string when the key is
     * missing or not a String.
     */
    private val session: String
        get() = params["startupSession"] as? String ?: ""

    private val type: String
        get() = params["type"] as? String ?: ""

    override fun call(): Result<BundleMetaInfo> {
        val result = updateBundle()
        RNBundleUpdaterLogUtil.log(
            "updateBundle",
            mapOf(
                "code" to result.code,
                "msg" to result.message,
                "bundle" to result.data?.toString().orEmpty()
            )
        )
        // Only a successful result with data updates ReactNativeInitManagerInner; failures are
        // only logged.
        if (result.isSuccess) {
            result.data?.let {
                ReactNativeInitManagerInner.updateBundleInfo(config.name, it)
            }
        }
        return result
    }

    /**
     * Returns -1 when only the other task's module is in bundleConfig, 1 when only this task's
     * module is, and 0 when both, neither, or bundleConfig is null.
     */
    override fun compareTo(other: PriorityTask<BundleMetaInfo>): Int {
        val otherTask = other as? UpdateBundlePriorityTask
        if (otherTask == null) {
            // Comparing with another task type throws only in debug builds; release builds treat
            // the two as equal.
            if (isAppDebug()) {
                throw IllegalArgumentException("UpdateBundlePriorityTask can't compare to ${other::class.java.simpleName}")
            }
            return 0
        }

        var result = 0
        RNBundleUpdateCache.bundleConfig?.let {
            val first = it.contains(otherTask.config.name)
            val second = it.contains(config.name)

            if (first && !second) {
                result = -1
            } else if (!first && second) {
                result = 1
            }
        }

        return result
    }

    companion object {
        const val TYPE = "type"
        const val TYPE_PRELOAD = "preload"
        private const val LEVEL_P1 = "P1"

        /**
         * Looks up the module in the cached release list and picks the version entry for the
         * running app; checkUpdate is passed through to getReleaseList.
         */
        fun getBundleInfoFromConfig(moduleName: String, checkUpdate: Boolean = true): BundleMetaInfo? {
            DebugLogUtils.log(
                "BundleUpdate",
                "getBundleInfoFromConfig.{name =$moduleName}"
            )
            var reactInfo: BundleMetaInfo? = null
            val roomDataList = RNBundleUpdateCache.getReleaseList(checkUpdate)
            val info = roomDataList?.get(moduleName)
            if (info == null) {
                val reason = "Can't find releaseInfo for $moduleName"
                RNBundleUpdaterLogUtil.log(
                    "findBundleInfo",
                    mapOf(
                        "msg" to reason
                    )
                )
            } else {
                // A module listed in bundleConfig whose release has no matching version entry is
                // recorded as an error metric, except on a pretest domain.
                reactInfo = info.findBundleConfig()
                /**
                 * bundleConfig 中的 bundle 在实时列表中没命中，要记下来
                 */
                if (RNBundleUpdateCache.bundleConfig?.contains(moduleName) == true
                    && RNContainerManager.rnInitConfig?.isPretestDomain != true
                ) {
                    if (reactInfo == null) {
                        RNServiceCenter.get(RNStatisticService::class.java)?.logDebugInfo(
                            "BundleUpdate_ReleaseInfoNotFound", 1.toDouble(), MonitorLevel.ERROR
                        )

                    }
                }
            }
            return reactInfo
        }

        private fun BundleReleaseInfo.findBundleConfig(): BundleVersionInfo? {
            var bundleVersionInfo: BundleVersionInfo? = null
            try {
                val appVersionName =
                    EnvContextUtils.getAppVersionName(MusicRN.getApplication())
                // Takes the first entry where app >= min (an empty min always passes), max > app
                // strictly (an empty max always passes) and isHermes is true; app 8.9.0 with min
                // 8.0.0 and max 9.0.0 matches, while app 9.0.0 does not.
                bundleVersionInfo = versionList?.firstOrNull {
                    val minCompare = if (!it.minVersionName.isNullOrEmpty()) {
                        compareAppVersion(appVersionName, it.minVersionName!!.trim())
                    } else {
                        1
                    }
                    val matchMin = (minCompare == 1 || minCompare == 0)
                    matchMin &&
                        (it.maxVersionName.isNullOrEmpty() || compareAppVersion(it.maxVersionName!!.trim(), appVersionName) == 1) &&
                        it.isHermes
                }
                if (bundleVersionInfo == null) {
                    RNBundleUpdaterLogUtil.log(
                        "findBundleInfo",
                        mapOf(
                            "msg" to "No matching info for $appVersionName in $this"
                        )
                    )
                }

                // The matched entry has its moduleName set in place from the release info.
                bundleVersionInfo?.let {
                    it.moduleName = moduleName
                }
            } catch (e: Throwable) {
                RNServiceCenter.get(RNStatisticService::class.java)?.logDebugInfo(
                    "FindBundleConfigError", 1.toDouble(), MonitorLevel.ERROR, "trace", e.stackTraceToString()
                )
                bundleVersionInfo = null
            }
            return bundleVersionInfo
        }

        fun buildFrom(releaseInfo: BundleReleaseInfo): UpdateBundlePriorityTask {
            // A null match leaves presetBundleInfo null, so the task falls back to the cache and
            // then the network when it runs.
            val versionInfo = releaseInfo.findBundleConfig()
            return UpdateBundlePriorityTask(BundleUpdateConfig(releaseInfo.moduleName)).apply {
                level = releaseInfo.level
                presetBundleInfo = versionInfo
            }
        }

        /**
         * The config is built from the module name alone, and the given metadata is returned by
         * getBundleMetaInfo as is.
         */
        fun buildFrom(bundle: BundleMetaInfo): UpdateBundlePriorityTask {
            val config = BundleUpdateConfig(bundle.moduleName)
            return UpdateBundlePriorityTask(config).apply {
                presetBundleInfo = bundle
            }
        }
    }
}
