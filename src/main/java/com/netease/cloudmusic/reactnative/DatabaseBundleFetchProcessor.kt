/*
 * Looks up the module's stored bundle record and returns it only when its bundle file exists and
 * no mandatory update is due. In that case it logs a cache hit and marks the startup delegate's
 * source as "cache". Otherwise it deletes the stored record, reports a pre-bundle download error
 * and returns null. In the chain, that null lets the next processor get the bundle another way. A
 * missing record also reports the error and returns null.
 */
package com.netease.cloudmusic.reactnative

import com.netease.cloudmusic.meta.virtual.BundleMetaInfo
import com.netease.cloudmusic.module.reactnative.bundle.BundleUtils
import com.netease.cloudmusic.module.reactnative.debug.PreBundleDebugInfoUpdater
import com.netease.cloudmusic.module.reactnative.debug.RNDebugInfoManager
import com.netease.cloudmusic.reactnative.bundle.BundleCacheUtils
import com.netease.cloudmusic.reactnative.service.RNServiceCenter
import com.netease.cloudmusic.reactnative.service.RNStartupService
import com.netease.cloudmusic.reactnative.utils.DebugLogUtils
import com.netease.cloudmusic.reactnative.utils.FileUtils

import java.io.File

class DatabaseBundleFetchProcessor(
    private val module: String
) : AbsProcessor<BundleMetaInfo>() {
    override fun getType(): String{
        return "ObtainBundleCache"
    }

    override fun process(): BundleMetaInfo? {
        var bundle: BundleMetaInfo? = null
        val delegate = RNServiceCenter.get(RNStartupService::class.java)?.get(sessionId)
        BundleCacheUtils.getBundleFromDb(module, true)?.also {
            bundle = it
            // A forced update is flagged on the delegate and also makes the cached file count as
            // unusable below.
            val isForceUpdate: Boolean = checkMandatoryUpdate(it)
            if (isForceUpdate) {
                delegate?.putExtra("isForceUpdate", "true")
            }
            if (FileUtils.isFileStrictExist(File(BundleUtils.getBundleFile(it))) && !isForceUpdate) {
                DebugLogUtils.log("ReactNative", "Read ${it.moduleName} from database")

                RNProfilingLogger.log(
                    "Bundle",
                    "subType",
                    "ObtainBundleHitCache",
                    "timestamp",
                    System.currentTimeMillis(),
                    "moduleName",
                    module
                )

                RNDebugInfoManager.getUpdater(
                    module,
                    PreBundleDebugInfoUpdater::class.java
                )?.hitPreBundle()

                delegate?.putExtra("bundleSource", "cache")

            } else {
                // Drops the record so later lookups do not find a bundle whose file is gone or due
                // for replacement.
                BundleCacheUtils.deleteBundleMetaInfo(
                    it.id,
                    it.moduleName,
                    "dbFetchProcessor"
                )
                // Clears the value set above, so the outer call returns null.
                bundle = null

                RNDebugInfoManager.getUpdater(
                    module,
                    PreBundleDebugInfoUpdater::class.java
                )?.preBundleDownloadError()
            }
        } ?: RNDebugInfoManager.getUpdater(
            module,
            PreBundleDebugInfoUpdater::class.java
        )?.preBundleDownloadError()
        return bundle
    }
}
