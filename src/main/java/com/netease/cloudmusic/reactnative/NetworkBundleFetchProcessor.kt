/*
 * Fetches a React Native bundle for one module from the network and returns its metadata, or null
 * when there is nothing new or the update fails. process picks one of two paths from
 * rnInitConfig.enableTaskUpdater: submit a task to the bundle task helper, or ask RNBundleService
 * for new bundle info and install it through a processor chain. Each chain returns an int code,
 * where 0 means success, and the code is passed to getErrorCode. The fields src, isUpdateTask and
 * immediate are only read inside process, so they must be set before it runs.
 */
package com.netease.cloudmusic.reactnative

import com.netease.cloudmusic.meta.virtual.BundleMetaInfo
import com.netease.cloudmusic.module.reactnative.bundle.BundleUtils
import com.netease.cloudmusic.reactnative.bundle.RNBundleUpdateCache
import com.netease.cloudmusic.reactnative.bundle.api.BundleUpdateConfig
import com.netease.cloudmusic.reactnative.service.RNBundleService
import com.netease.cloudmusic.reactnative.service.RNServiceCenter
import com.netease.cloudmusic.reactnative.service.RNStartupService
import com.netease.cloudmusic.reactnative.utils.DebugLogUtils
import com.netease.cloudmusic.reactnative.utils.FileUtils
import java.io.IOException
import kotlinx.coroutines.runBlocking

/**
 * The fetched version is compared with version, so a null or empty version never matches a real
 * one. getErrorCode receives the final result code of each attempt.
 */
class NetworkBundleFetchProcessor(
    private val module: String,
    private val version: String? = "",
    private val isHermes: Boolean = true,
    private val getErrorCode: ((Int) -> Unit)? = null,
): AbsProcessor<BundleMetaInfo>() {

    /**
     * Passed to getNewBundle, and read only on the direct path.
     */
    var src: String = ""
    /**
     * Sent as isSilentUpdateTask, and read only on the task-helper path.
     */
    var isUpdateTask: Boolean = false
    var immediate: Boolean = false

    companion object {

        /**
         * Order matters here: the temp cache is created before untar and deleted after it, and the
         * MD5 check runs last, on the copied files.
         */
        private fun getBundleProcessorChain(sessionId: String): AbsCheckerProcessor {
            return listOf(
                    BundlePreCheckerProcessor().apply { this.sessionId = sessionId },
                    DownloadBundleProcessor(),
                    CreateCacheTempProcessor(0),
                    UntarProcessor(),
                    DeleteCacheTempProcessor(),
                    CopyUntarFileProcessor(),
                    MD5CheckProcessor(1)
            ).makeChain()
        }

        /**
         * Same as the full chain, except that download runs with true and MergeDiffProcessor runs
         * before untar.
         */
        private fun getPatchProcessorChain(sessionId: String): AbsCheckerProcessor {
            return listOf(
                    BundlePreCheckerProcessor().apply { this.sessionId = sessionId },
                    DownloadBundleProcessor(true),
                    CreateCacheTempProcessor(0),
                    MergeDiffProcessor(),
                    UntarProcessor(),
                    DeleteCacheTempProcessor(),
                    CopyUntarFileProcessor(),
                    MD5CheckProcessor(1)
            ).makeChain()
        }


        /**
         * A null info does nothing, and function is never called. For non-null meta, function is
         * called exactly once and synchronously, with the code of the last chain that ran.
         */
        fun updateBundle(
            info: BundleMetaInfo?,
            sessionId: String,
            function: ((Int) -> Unit)?,
        ) {
            info?.let { meta ->
                if (meta.isHasDiffFile && FileUtils.isFileStrictExist(BundleUtils.getTarFile(meta.moduleName))) {
                    DebugLogUtils.log("ReactNative",
                        "Read ${info.moduleName} from network, has diff patch")

                    // The patch path is only taken when a diff exists and a local tar for the
                    // module is already present.
                    val patchErrorCode = getPatchProcessorChain(sessionId).proceed(meta)
                    if (patchErrorCode != 0) {
                        // The url is logged as empty because no URL is at hand here.
                        RNStatisticUtils.logPatch(
                            moduleName = meta.moduleName,
                            url = "",
                            error = RNBundleLoader.getErrorCodeString(
                                patchErrorCode
                            )
                        )
                        DebugLogUtils.log("ReactNative",
                            "Read ${info.moduleName} from network, patch failed " +
                                    "errorCode ${RNBundleLoader.getErrorCodeString(patchErrorCode)}")

                        // If the patch fails, the full chain runs on the same meta. Only the
                        // full-chain code reaches function, and the patch code is just logged. For
                        // example, a failed patch followed by a full chain that returns 0 reports
                        // 0.
                        val fullErrorCode = getBundleProcessorChain(sessionId).proceed(meta)
                        DebugLogUtils.log(
                            "ReactNative",
                            "Read ${info.moduleName} from network," +
                                    " full update errorCode ${
                                        RNBundleLoader.getErrorCodeString(
                                            fullErrorCode
                                        )
                                    }"
                        )
                        function?.invoke(fullErrorCode)
                    } else {
                        function?.invoke(0)
                        DebugLogUtils.log("ReactNative",
                            "Read ${info.moduleName} from network, patch update success")
                    }
                } else {
                    val errorCode = getBundleProcessorChain(sessionId).proceed(meta)
                    DebugLogUtils.log(
                        "ReactNative", "Read ${info.moduleName} from network," +
                                " full update errorCode ${
                                    RNBundleLoader.getErrorCodeString(
                                        errorCode
                                    )
                                }"
                    )
                    function?.invoke(errorCode)
                }
            }
        }
    }

    override fun getType(): String = "Network"

    override fun hasSubmodule() = true

    /**
     * Both paths return the bundle metadata on success, or null.
     */
    override fun process(): BundleMetaInfo? {
        // 判断是否要走TaskMgr
        return if (RNContainerManager.rnInitConfig?.enableTaskUpdater == true) {
            updateBundleFromTaskMgr()
        } else {
            updateBundle()
        }
    }

    /**
     * The task helper does its own work, and only its result code and data are used here.
     */
    private fun updateBundleFromTaskMgr(): BundleMetaInfo? {
        val taskMgr = RNBundleUpdateCache.getBundleTaskHelper()
        val config = BundleUpdateConfig(
            name = module,
            version = version,
            isHermes = isHermes,
            immediate = immediate,
            isSilentUpdateTask = isUpdateTask
        )

        // This is the processor's own sessionId.
        val extra = mapOf("startupSession" to sessionId)
        // Blocks the calling thread until submitTask completes.
        val result = runBlocking {
            taskMgr.submitTask(config, extra)
        }
        // The code is reported whether the task succeeded or not.
        getErrorCode?.invoke(result.code)

        return result.data
    }

    /**
     * Gets the new bundle info from RNBundleService, then downloads and installs it through the
     * companion updateBundle.
     */
    private fun updateBundle(): BundleMetaInfo? {
        RNProfilingLogger.log("Bundle",
            "subType",
            "ObtainBundleWillNet",
            "timestamp",
            System.currentTimeMillis(),
            "moduleName",
            module)

        var result: BundleMetaInfo? = null

        // The delegate may be null, and every call on it is null-safe.
        val startUpService = RNServiceCenter.get(RNStartupService::class.java)
        val delegate = startUpService?.get(sessionId)

        try {
            delegate?.addModule("LoadBundleInfo")
            val fetchInfoS = System.currentTimeMillis()
            RNServiceCenter.get(RNBundleService::class.java)
                ?.getNewBundle(module, version, isHermes, src)
                ?.let {
                    it.toBundleMetaInfo()
                }?.also {
                    // Uses the fetched version and isHermes.
                    it.applyDiffer(it.version, it.isHermes)
                    result = it
                }
            // The duration logged below only covers fetching the info, not the download.
            val fetchInfoE = System.currentTimeMillis()
            delegate?.endModule("LoadBundleInfo")
            RNProfilingLogger.log(
                "Bundle",
                "subType",
                "ObtainBundleInfo",
                "moduleName",
                module,
                "duration",
                fetchInfoE - fetchInfoS,
                "cdnEnabled",
                RNContainerManager.rnInitConfig?.enableRnApiCdnDelegate ?: false
            )

            result?.let {
                RNProfilingLogger.log("Bundle",
                    "subType",
                    "ObtainBundleDidNet",
                    "timestamp",
                    System.currentTimeMillis(),
                    "moduleName",
                    module)

                // An already current version yields no bundle from the network
                if (it.version == version) return null

                // The companion calls the lambda synchronously once, because result is non-null
                // here, so downloadCode holds the final chain code when the check below runs.
                var downloadCode = 0
                updateBundle(it, sessionId) { errorCode ->
                    getErrorCode?.invoke(errorCode)

                    if (errorCode != 0) {
                        RNStatisticUtils.logBundleError(moduleName = module,
                            BundleErrorInfo(
                                domain = "michelin.fetchInfo.error",
                                message = "downloadBundleFailed, code:$errorCode",
                                extraInfo = mapOf("version" to (version ?: "")))
                        )
                    }

                    downloadCode = errorCode
                }

                // On success the startup delegate records that the bundle came from the network.
                // On failure result is cleared, so the caller gets null.
                if (downloadCode == 0) {
                    delegate?.putExtra("isCachedBundle", "false")
                    delegate?.putExtra("bundleSource", "network")
                } else {
                    result = null
                }
            }
        } catch (e: IOException) {
            // Only IOException is logged here, and it is rethrown. Other exceptions pass through
            // without this error log.
            e.printStackTrace()
            RNStatisticUtils.logBundleError(moduleName = module,
                BundleErrorInfo(
                    domain = "michelin.fetchInfo.error",
                    message = e.stackTraceToString(),
                    extraInfo = mapOf("version" to (version ?: ""))))
            throw e
        }
        // This is null when no info was fetched or the download failed, and otherwise the fetched
        // metadata.
        return result
    }
}
