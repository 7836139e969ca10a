/*
 * Downloads a React Native bundle into the cache path and returns a status code. process picks one
 * route: a patch download when the processor was built with isPatch; an xz full package when the
 * init config enables xz and the bundle has both an xz URL and an xz md5; otherwise a zip full
 * package. A failed xz attempt falls back to zip. Every route goes through downloadBundleSync,
 * which builds a DownloadConfig from getUrl and getMd5 and hands it to the registered download
 * service.
 */
package com.netease.cloudmusic.reactnative

import android.text.TextUtils
import com.netease.cloudmusic.meta.virtual.BundleMetaInfo
import com.netease.cloudmusic.module.reactnative.bundle.BundleUtils
import com.netease.cloudmusic.reactnative.network.DownloadConfig
import com.netease.cloudmusic.reactnative.network.NetworkUtils
import com.netease.cloudmusic.reactnative.network.ZipType
import com.netease.cloudmusic.reactnative.service.RNDownloadService
import com.netease.cloudmusic.reactnative.service.RNServiceCenter
import com.netease.cloudmusic.reactnative.service.RNStartupService
import com.netease.cloudmusic.reactnative.utils.DebugLogUtils
import com.netease.cloudmusic.reactnative.utils.FileUtils
import java.io.File
import java.io.IOException

/**
 * isPatch is fixed for each instance, so one processor downloads either only patches or only full
 * packages.
 */
class DownloadBundleProcessor(private val isPatch: Boolean = false) : AbsCheckerProcessor() {

    private fun downloadBundleSync(bundle: BundleMetaInfo, type: ZipType, isPatch: Boolean = false): Boolean {
        val dir = File(BundleUtils.getCachePath())
        // This runs before the temp file is made, on every attempt, including the zip retry after
        // a failed xz attempt.
        NetworkUtils.deleteDir(dir)
        // The temp file name is the chosen md5 plus .temp: for example xzFullMd5 for an xz full
        // download, or diffFileMd5 for a patch.
        val tempFile = File("${BundleUtils.getCachePath()}${getMd5(bundle, type, isPatch)}.temp")
        FileUtils.ensureDirectoryExist(tempFile, false)
        if (!tempFile.exists()) {
            try {
                tempFile.createNewFile()
            } catch (e: IOException) {
                // This failure is logged but not returned, so the download still goes ahead.
                logDownloadException(bundle, "创建临时文件失败", e)
                e.printStackTrace()
            }
        }
        BundleUtils.mkdirs(BundleUtils.getCachePath())
        val config = DownloadConfig(
            BundleUtils.getCachePath(),
            if (isPatch) bundle.diffFileMd5 else bundle.fullMd5,
            getUrl(bundle, type, isPatch)
        ).apply {
            this.bundleName = bundle.moduleName
            this.tempFile = tempFile
            // Only TYPE_ZIP sets this. Xz downloads and patch downloads (TYPE_NONE) pass false.
            this.needUnzip = type == ZipType.TYPE_ZIP
            this.zipType = type
            this.md5 = getMd5(bundle, type, isPatch)
        }
        // An empty URL fails without calling the download service or logging an error, for example
        // a bundle with no diffUrl when patching.
        if (TextUtils.isEmpty(config.url)) {
            return false
        }
        val service = RNServiceCenter.get(RNDownloadService::class.java) ?: return false
        val result = service.download(config)
        // Failure details are logged only here. The Boolean returned to process carries no codes.
        if (!result.isSuccess()) {
            RNStatisticUtils.logBundleError(
                bundle.moduleName,
                BundleErrorInfo(
                    "michelin.download.error", "下载失败",
                    mapOf(
                        "resultCode" to result.resultCode.toString(),
                        "responseCode" to result.responseCode.toString(),
                        "message" to result.errorMessage.toString(),
                        "downloadConfig" to config.toString()
                    )
                )
            )
        }
        return result.isSuccess()
    }


    /**
     * Patch downloads use diffFileMd5 whatever the type. Full downloads use xzFullMd5 only for
     * TYPE_XZ.
     */
    private fun getMd5(bundle: BundleMetaInfo, type: ZipType, isPatch: Boolean): String {
        return if (isPatch) {
            bundle.diffFileMd5
        } else {
            when (type) {
                ZipType.TYPE_XZ -> bundle.xzFullMd5
                else -> bundle.fullMd5
            }
        }
    }

    /**
     * This makes the same choice as getMd5, so the URL and the md5 refer to the same file.
     */
    private fun getUrl(bundle: BundleMetaInfo, type: ZipType, isPatch: Boolean): String {
        return if (isPatch) {
            bundle.diffUrl
        } else {
            when (type) {
                ZipType.TYPE_XZ -> bundle.xzFullUrl
                else -> bundle.fullUrl
            }
        }
    }

    private fun logDownloadException(info: BundleMetaInfo, s: String, e: Throwable) {
        RNStatisticUtils.logBundleError(
            info.moduleName,
            BundleErrorInfo(
                "michelin.download.error", s,
                mapOf("stacktrace" to e.stackTraceToString())
            )
        )
    }

    override fun process(bundle: BundleMetaInfo): Int {
        var result: Boolean
        // The startup delegate for this sessionId may be absent. Each call on it is then skipped,
        // but the download still runs.
        val startUpDelegate=  RNServiceCenter.get(RNStartupService::class.java)?.get(sessionId)
        startUpDelegate?.addModule("DownloadBundle")
        startUpDelegate?.putExtra("isPatch", isPatch.toString())
        if (isPatch) {
            result = downloadBundleSync(bundle, ZipType.TYPE_NONE, true)
        } else if (RNContainerManager.rnInitConfig?.enableXz == true && !bundle.xzFullUrl.isNullOrEmpty() && !bundle.xzFullMd5.isNullOrEmpty()) {
            result = downloadBundleSync(bundle, ZipType.TYPE_XZ)
            DebugLogUtils.log("ReactNative", "download xz:$result")
            // An xz failure is retried once as zip, so one bundle can go through two downloads,
            // and result then holds the zip outcome.
            if (!result) {
                result = downloadBundleSync(bundle, ZipType.TYPE_ZIP)
                DebugLogUtils.log("ReactNative", "download zip:$result")
            }
        } else {
            result = downloadBundleSync(bundle, ZipType.TYPE_ZIP)
            DebugLogUtils.log("ReactNative", "download zip:$result")
        }
        startUpDelegate?.endModule("DownloadBundle")
        // 3: download failed, 0: no error
        if (!result) {
            return 3
        }
        return 0
    }
}
