/*
 * Fetches, caches and parses the React Native bundle release list, a JSON map of release info
 * keyed by string, and tracks which bundle versions are referenced. getReleaseList reads a URL and
 * md5 from remote config and first reuses the in-memory result when the URL is unchanged.
 * Otherwise it reuses the file in CACHE_DIR named after the md5, or rebuilds that file by
 * downloading a binary diff against an older cached file and patching it, falling back to a full
 * download. The chosen file is then parsed and stored in currentReleaseList. Stage codes from
 * logFlag and an error-message map travel through the download helpers into the failure
 * statistics.
 */
package com.netease.cloudmusic.reactnative.bundle

import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.netease.cloudmusic.meta.virtual.BundleMetaInfo
import com.netease.cloudmusic.module.reactnative.bundle.BundleUtils
import com.netease.cloudmusic.reactnative.RNContainerManager
import com.netease.cloudmusic.reactnative.RNStatisticUtils
import com.netease.cloudmusic.reactnative.bundle.model.BundleConfig
import com.netease.cloudmusic.reactnative.bundle.model.BundleReleaseInfo
import com.netease.cloudmusic.reactnative.network.DownloadConfig
import com.netease.cloudmusic.reactnative.network.DownloadResult
import com.netease.cloudmusic.reactnative.service.MonitorLevel
import com.netease.cloudmusic.reactnative.service.RNBsDiffService
import com.netease.cloudmusic.reactnative.service.RNCustomConfigService
import com.netease.cloudmusic.reactnative.service.RNDownloadService
import com.netease.cloudmusic.reactnative.service.RNService
import com.netease.cloudmusic.reactnative.service.RNServiceCenter
import com.netease.cloudmusic.reactnative.service.RNStatisticService
import com.netease.cloudmusic.reactnative.stackTraceToString
import com.netease.cloudmusic.reactnative.utils.DebugLogUtils
import com.netease.cloudmusic.reactnative.utils.FileUtils
import com.netease.cloudmusic.reactnative.utils.JSONUtils
import com.netease.cloudmusic.reactnative.utils.TransferUtils
import com.netease.cloudmusic.reactnative.utils.isAppDebug
import com.netease.gl.glbase.util.file.FileUtils as IoUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicReference

object RNBundleUpdateCache {

    /**
     * Single task manager shared by every caller of getBundleTaskHelper.
     */
    private val bundleTaskHelper = RNBundleTaskManager()
    /**
     * Pairs the release-list URL with the map parsed from it, so an unchanged URL skips both
     * download and parsing. It is only set after a non-empty map was parsed.
     */
    private val currentReleaseList = AtomicReference<Pair<String, Map<String, BundleReleaseInfo>?>?>()
    /**
     * Module name to every BundleMetaInfo recorded for it. It is a plain LinkedHashMap with no
     * locking, and putRef never removes entries.
     */
    private val bundleRef = LinkedHashMap<String, MutableList<BundleMetaInfo>>()

    private const val TAG = "RNBundleUpdateCache"

    private const val RELEASE_URL_CONFIG_NAME = "rnBundle#releaseListUrlNew"
    private const val PREDOWNLOAD_LIST_CONFIG_NAME = "rnBundle#preDownBundleList"
    private const val DOWNLOAD_RETRY_ENABLE = "rnBundle#enableDownloadRetry"

    private const val BIZ_GET_BUNDLE_RELEASE_LIST = "getBundleReleaseList"

    /**
     * Progress codes for one getReleaseList run. flag keeps the last one reached and is sent with
     * the diff-failure and overall-failure statistics.
     */
    private const val START_DOWNLOAD = 1
    private const val GET_DIFF_INFO = 2
    private const val DOWNLOAD_DIFF_SUCCESS = 3
    private const val DOWNLOAD_DIFF_FAILED = 4
    private const val MERGE_DIFF_SUCCESS = 5
    private const val MERGE_DIFF_FAILED = 6

    /**
     * Holds the release-list files, each named by its md5, plus download temp files.
     * getReleaseList deletes every entry whose name does not contain the current md5.
     */
    val CACHE_DIR: String = BundleUtils.getBundleDir() + "releaseInfo" + File.separator

    var bundleConfig: BundleConfig? = null
        get() {
            // Loaded lazily from remote config. When the config is empty and the task updater is
            // enabled, the getter returns null without assigning field, so the next read queries
            // the config again.
            if (field == null){
                val configService = RNServiceCenter.get(RNCustomConfigService::class.java)
                field = if (configService != null) {
                    val bundleConfig = configService.getMainAppCustomConfig("", RNBundleUpdateCache.PREDOWNLOAD_LIST_CONFIG_NAME)
                    if (bundleConfig.isEmpty()) {
                        if (RNContainerManager.rnInitConfig?.enableTaskUpdater == true) {
                            RNServiceCenter.get(RNStatisticService::class.java)
                                ?.logDebugInfo("BundleUpdate_EmptyPreDownloadList", 1.0, MonitorLevel.ERROR)
                            return null
                        }
                    }
                    RNBundleUpdaterLogUtil.log("preDownloadList", mapOf("preDownloadList" to bundleConfig))
                    JSONUtils.jsonStrToObject(BundleConfig::class.java, bundleConfig)
                } else {
                    null
                }
            }
            return field
        }

    fun getBundleTaskHelper(): RNBundleTaskManager {
        return bundleTaskHelper
    }

    /**
     * With checkUpdate false, any cached map is returned straight away. If nothing is cached, the
     * method continues only when the retry switch is on, which defaults to true. Returns null on
     * the pretest domain, when the config lacks url or md5, or when nothing usable was parsed.
     */
    fun getReleaseList(checkUpdate: Boolean = true): Map<String, BundleReleaseInfo>? {
        if (RNContainerManager.rnInitConfig?.isPretestDomain == true) {
            return null
        }
        var flag = 0
        if (!checkUpdate) {
            val cachePair = currentReleaseList.get()
            val cachedReleaseInfo: Map<String, BundleReleaseInfo>? = cachePair?.second
            if (cachedReleaseInfo != null) {
                return cachedReleaseInfo
            }
            val service = RNServiceCenter.get(RNCustomConfigService::class.java)
            if (service != null && !service.getMainAppCustomConfig(true, DOWNLOAD_RETRY_ENABLE)) {
                return null
            }
        }
        val service = RNServiceCenter.get(RNCustomConfigService::class.java) ?: return null
        // The config object is expected to carry url, md5 and an optional diffInfo object whose
        // keys are names of older cached files.
        val bundleInfoFromConfig = service.getMainAppCustomConfig(JSONObject(), RELEASE_URL_CONFIG_NAME)
        val bundleInfoFromConfigUrl = bundleInfoFromConfig.getString("url")
        val bundleInfoFromConfigMd5 = bundleInfoFromConfig.getString("md5")
        if (bundleInfoFromConfigUrl.isNullOrEmpty() || bundleInfoFromConfigMd5.isNullOrEmpty()) {
            return null
        }
        val cachePair = currentReleaseList.get()
        // Only the URL is compared, so a changed md5 under the same URL still returns the cached
        // map.
        if (cachePair != null && bundleInfoFromConfigUrl == cachePair.first) {
            RNBundleUpdaterLogUtil.log("releaseListSrc", mapOf("src" to "cache", "data" to cachePair.first))
            return cachePair.second
        }
        var bundleReleaseMap: Map<String, BundleReleaseInfo>?
        val errorMessage = HashMap<String, String>()
        DebugLogUtils.log("BundleUpdate", "refresh bundleInfoFromConfigUrl")
        try {
            flag = 0
            // An existing file for this md5 is used as-is, and flag stays 0.
            var bundleReleaseFile: File? = File(CACHE_DIR + bundleInfoFromConfigMd5)
            if (!bundleReleaseFile!!.exists()) {
                flag = logFlag(START_DOWNLOAD)
                var diffOldBundle: File? = null
                var diffFileUrl: String? = ""
                var diffFileMd5: String? = ""
                val diffInfo = try {
                    bundleInfoFromConfig.getJSONObject("diffInfo")
                } catch (ignore: Throwable) {
                    null
                }
                // Each cached file whose name is a key in diffInfo with both diffUrl and diffMd5
                // becomes the patch base. Because forEach keeps overwriting, the last match in
                // listFiles order wins. For example, a cached file named "aaa" with diffInfo
                // {"aaa":{"diffUrl":"u","diffMd5":"m"}} yields a diff download from "u" checked
                // against "m".
                if (diffInfo != null) {
                    // 获取本地已下载的文件中和diff信息中符合条件的旧文件，尝试取出符合条件的diff
                    val cacheFiles = File(CACHE_DIR).listFiles()
                    cacheFiles?.forEach { cacheFile ->
                        val cacheFileDiffInfo = try {
                            diffInfo.getJSONObject(cacheFile.name)
                        } catch (ignore: Throwable) {
                            null
                        }
                        cacheFileDiffInfo?.run {
                            val entryUrl = getString("diffUrl")
                            val entryMd5 = getString("diffMd5")
                            if (!entryUrl.isNullOrEmpty() && !entryMd5.isNullOrEmpty()) {
                                flag = logFlag(GET_DIFF_INFO)
                                diffFileUrl = entryUrl
                                diffFileMd5 = entryMd5
                                diffOldBundle = cacheFile
                            }
                        }
                    }
                }
                if (diffOldBundle == null) {
                    bundleReleaseFile = downloadBundleReleaseList(bundleInfoFromConfigUrl, bundleInfoFromConfigMd5,
                        errorMessage)
                } else {
                    // Non-IO exceptions thrown by the download are swallowed here and treated as a
                    // failed diff download, so the full-download fallback still runs.
                    val diffBundle = try {
                        downloadBundleReleaseList(diffFileUrl!!, diffFileMd5!!, errorMessage)
                    } catch (ignore: Throwable) {
                        null
                    }
                    if (diffBundle != null) {
                        flag = logFlag(DOWNLOAD_DIFF_SUCCESS)
                        val oldFilePath = diffOldBundle!!.absolutePath
                        val diffFilePath = diffBundle.absolutePath
                        // The patch output is written to CACHE_DIR plus the target md5, the same
                        // path that the exists() check at the top looks for on the next run.
                        bundleReleaseFile = mergeDiff(oldFilePath, diffFilePath, bundleInfoFromConfigMd5!!)
                        flag = if (bundleReleaseFile == null) {
                            logFlag(MERGE_DIFF_FAILED)
                        } else {
                            logFlag(MERGE_DIFF_SUCCESS)
                        }
                    } else {
                        flag = logFlag(DOWNLOAD_DIFF_FAILED)
                        bundleReleaseFile = null
                    }
                    // Reached after a failed diff download, a failed patch or a md5 mismatch. flag
                    // tells which of these happened, and the full list is then fetched from the
                    // config URL.
                    if (bundleReleaseFile == null) {
                        RNServiceCenter.get(RNStatisticService::class.java)
                            ?.logDebugInfo(
                                "getRNReleaseListDiffFileError",
                                0.001,
                                MonitorLevel.INFO,
                                "msg",
                                flag.toString()
                            )
                        // patch策略失败，fallback到全量
                        bundleReleaseFile = downloadBundleReleaseList(bundleInfoFromConfigUrl, bundleInfoFromConfigMd5,
                            errorMessage)
                    }
                }
            }
            // 结束更新后删除旧文件
            File(CACHE_DIR).listFiles()?.forEach { file ->
                if (!file.name.contains(bundleInfoFromConfigMd5!!)) {
                    // Also removes the downloaded diff, the old patch base and temp files, unless
                    // their names happen to contain the md5.
                    file.deleteRecursively()
                }
            }
            bundleReleaseMap = if (bundleReleaseFile != null) {
                RNBundleUpdaterLogUtil.log("releaseListSrc",
                    mapOf("src" to "network", "releaseUrl" to bundleInfoFromConfigUrl))
                val reader = BufferedReader(FileReader(bundleReleaseFile))
                val bundleListStr = try {
                    reader.readText()
                } finally {
                    IoUtils.closeQuietly(reader)
                }
                if (bundleListStr.isEmpty()) {
                    null
                } else {
                    // An empty file gives null, which the check below treats as a failure.
                    JSONUtils.getObjectByJsonStr(object : TypeReference<Map<String, BundleReleaseInfo>>() {}, bundleListStr)
                }
            } else {
                null
            }
        } catch (exception: Throwable) {
            bundleReleaseMap = null
            errorMessage["otherType"] = "otherException"
            errorMessage["otherMessage"] = exception.message ?: ""
            RNServiceCenter.get(RNStatisticService::class.java)
                ?.logDebugInfo("getReleaseList", 0.0001, MonitorLevel.ERROR, "msg",
                    "getBundleReleaseFile failed. Trace: " + exception.stackTraceToString())
            RNBundleUpdaterLogUtil.log("parseReleaseList", mapOf("type" to "exception", "msg" to exception.stackTraceToString()))
        }
        // An empty map counts as failure too. The md5-named file is deleted so the next call
        // downloads it again instead of reusing bad content.
        if (bundleReleaseMap == null || bundleReleaseMap.isEmpty()) {
            RNBundleUpdaterLogUtil.log("parseReleaseList", mapOf("type" to "parseError"))
            File(CACHE_DIR + bundleInfoFromConfigMd5).delete()
            RNServiceCenter.get(RNStatisticService::class.java)?.logDebugInfo(
                "getRNReleaseListFAILED",
                0.001,
                MonitorLevel.INFO,
                "msg", flag.toString(),
                "detail", getErrorMessageInfo(errorMessage)
            )
            return null
        } else {
            // url is non-null here because it was checked for empty earlier.
            currentReleaseList.set(Pair(bundleInfoFromConfigUrl!!, bundleReleaseMap))
        }
        return bundleReleaseMap
    }

    /**
     * Joins entries as "key : value," with a trailing comma. For example, {type=x, message=y}
     * gives "type : x,message : y,", in the map's iteration order.
     */
    private fun getErrorMessageInfo(errorMessage: Map<String, String>): String {
        val msg = StringBuilder()
        for (entry in errorMessage.entries) {
            msg.append(entry.key)
            msg.append(" : ")
            msg.append(entry.value)
            msg.append(",")
        }
        return msg.toString()
    }

    /**
     * Returns its argument unchanged, so callers can assign and log the stage in one expression.
     * The readable message is logged only in debug builds.
     */
    private fun logFlag(flag: Int): Int {
        if (isAppDebug()) {
            val flagMsg = when (flag) {
                START_DOWNLOAD -> "开始下载"
                GET_DIFF_INFO -> "发现可以使用差量包"
                DOWNLOAD_DIFF_SUCCESS -> "下载差量包成功"
                DOWNLOAD_DIFF_FAILED -> "下载差量包失败"
                MERGE_DIFF_SUCCESS -> "patch差量包成功"
                MERGE_DIFF_FAILED -> "patch差量包失败"
                else -> "未知"
            }
            Log.i(TAG, "RN releaseInfo List $flagMsg")
        }
        return flag
    }

    /**
     * Returns null when the bsdiff service is missing, throws or returns no path. A produced file
     * that fails the md5 check is deleted so it cannot be reused later as a valid cached list.
     */
    private fun mergeDiff(oldFilePath: String, diffFilePath: String, md5: String): File? {
        val diffFile = try {
            val patch = RNServiceCenter.get(RNBsDiffService::class.java)
            patch?.applyPatch(oldFilePath, diffFilePath, CACHE_DIR + md5)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        return if (diffFile == null) {
            null
        } else {
            val file = File(diffFile)
            if (FileUtils.isFileStrictExist(file)) {
                if (checkDiffMd5(file, md5)) {
                    return file
                }
                file.delete()
            }
            null
        }
    }

    private fun checkDiffMd5(file: File, md5: String): Boolean {
        val fileMd5 = try {
            TransferUtils.calcMD5(file, null)
        } catch (e: Throwable) {
            null
        }
        // A failed md5 calculation compares as an empty string. md5 is never empty on this path,
        // so that comparison is false.
        return (fileMd5 ?: "") == md5
    }

    /**
     * Turns a DownloadResult into a file or null and records the reason under the keys "type" and
     * "message". A second download overwrites those keys from the first. A null result adds no
     * entry here, and a result with a null file returns null without a message.
     */
    private fun downloadBundleReleaseList(releaseUrl: String, md5: String, errorMessage: HashMap<String, String>): File? {
        val downloadResult = downloadBundleReleaseListSync(releaseUrl, md5 , errorMessage)
        @Suppress("UnnecessaryVariable")
        val bundleFile = when {
            downloadResult == null -> {
                null
            }
            !downloadResult.isSuccess -> {
                errorMessage["type"] = "downloadResult not success"
                errorMessage["message"] = "responseCode : ${downloadResult.responseCode}, resultCode: ${downloadResult.resultCode}"
                null
            }
            // Comparing with false means a null file skips this branch and is returned through
            // else as null.
            downloadResult.file?.exists() == false -> {
                errorMessage["type"] = "downloadResult file not exists"
                errorMessage["message"] = "responseCode : ${downloadResult.responseCode}, resultCode: ${downloadResult.resultCode}"
                null
            }
            else -> downloadResult.file
        }
        return bundleFile
    }

    /**
     * Returns null when no download service is registered or an IOException occurs. Any other
     * exception is rethrown to the caller after recording downloadType and downloadMessage.
     */
    private fun downloadBundleReleaseListSync(
            url: String,
            md5: String,
            errorMessage: HashMap<String, String>? = null): DownloadResult? {
        try {
            // 下载bundle分析监控
            RNStatisticUtils.logUpdateBundleAnalyseStart(BIZ_GET_BUNDLE_RELEASE_LIST, url, null)
            File(CACHE_DIR).mkdirs()
            // The temp name uses the current millisecond time, so it does not contain the md5 and
            // is removed by the cleanup in getReleaseList.
            val tempFile = File(CACHE_DIR + System.currentTimeMillis() + ".temp")
            if (!tempFile.exists()) {
                tempFile.createNewFile()
            }
            val downloadConfig = DownloadConfig(CACHE_DIR, md5, url)
            downloadConfig.tempFile = tempFile
            downloadConfig.md5 = md5
            downloadConfig.needUnzip = false
            val downloadService = RNServiceCenter.get(RNDownloadService::class.java)
            if (downloadService != null) {
                val result = downloadService.download(downloadConfig)
                RNBundleUpdaterLogUtil.log("releaseListDownloadResult",
                    mapOf("data" to result.toString()))
                if (!result.isSuccess) {
                    RNStatisticUtils.logRequestFailed(BIZ_GET_BUNDLE_RELEASE_LIST, url, null, result.responseCode, result.resultCode.toString())
                }
                return result
            }
        } catch (exception: Exception) {
            errorMessage?.set("downloadType", "download exception")
            errorMessage?.set("downloadMessage", exception.message?:"")
            if (exception is IOException) {
                RNStatisticUtils.logRequestFailed(BIZ_GET_BUNDLE_RELEASE_LIST, url, null, -1, exception.stackTraceToString())
                exception.printStackTrace()
            } else {
                throw exception
            }
        }
        return null
    }

    /**
     * Re-reads the pre-download list and replaces bundleConfig only when the config string is
     * non-empty. Otherwise the previous value is kept.
     */
    fun parseBundlePreDownloadConfig() {
        val configService = RNServiceCenter.get(RNCustomConfigService::class.java)
        if (configService != null) {
            val bundleConfigStr = configService.getMainAppCustomConfig("", PREDOWNLOAD_LIST_CONFIG_NAME)
            if (bundleConfigStr.isNotEmpty()) {
                bundleConfig = JSONUtils.jsonStrToObject(BundleConfig::class.java, bundleConfigStr)
            }
        }
    }

    fun hasRef(moduleName: String, version: String): Boolean {
        // True only if some recorded entry for the module has exactly this version.
        return bundleRef[moduleName]?.firstOrNull { it.version == version } != null
    }

    /**
     * Appends without checking for duplicates, so the same bundle can be recorded more than once.
     */
    fun putRef(moduleName: String, bundle: BundleMetaInfo) {
        if (bundleRef[moduleName] == null) {
            bundleRef[moduleName] = ArrayList()
        }
        bundleRef[moduleName]?.add(bundle)
    }
}
