/*
 * Extension helpers on GameInfoEntity decide whether a game may use the compressed-package
 * download and whether its sandbox is enabled on this device. isCompressedPackageDownloadAble runs
 * a chain of early-return checks. Its last check reads a per-game failed-decompression version
 * from the common config cache, under a key formatted from squareId, which the set, get and clear
 * helpers write and read. isSandboxOpen uses findLatestConfig to pick the newest applicable OS and
 * device black and white lists, then tests the SDK level and device model against them.
 */
package com.netease.gl.serviceconfig.game

import android.os.Build
import android.text.TextUtils
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.build.VersionCompareUtil
import com.netease.gl.glbase.util.AppUtils
import com.netease.gl.serviceconfig.Sdks
import com.netease.xcrash.Util

/**
 * 获取可用的OS/Device配置
 * 选举流程 -- 去掉版本号为空的配置和比当前版本高的配置（特殊版本号的配置保留，排在最低优先级）-- 版本从高到低排列，取第一个
 */
fun findLatestConfig(configs: List<GameInfoEntity.BlackOrWhiteListConfig>?): GameInfoEntity.BlackOrWhiteListConfig? {
    // Returns null without an app context, because the current version name is read from it.
    val context = AppProfile.getContext() ?: return null
    if (configs.isNullOrEmpty()) {
        return null
    }
    val currentVersion = AppUtils.getAppVersionName(context)
    val filteredConfigs = ArrayList<GameInfoEntity.BlackOrWhiteListConfig>()
    val iterator = configs.iterator()
    while (iterator.hasNext()) {
        val config = iterator.next()
        val version = config.version
        if (version.isNullOrEmpty()) {
            continue
        }
        // Configs with the special marker version are always kept; others are kept only when
        // compareVersion(current, version) is not negative, e.g. app 3.2.0 keeps 3.1.0 and 3.2.0
        // but drops 3.3.0.
        if (version == Util.d("") || VersionCompareUtil.compareVersion(
                currentVersion,
                version
            ) >= 0
        ) {
            filteredConfigs.add(config)
        }
    }

    // Marker-version configs sort after the rest, which sort from highest version down, so among
    // 3.1.0 and 3.2.0 the first result is 3.2.0.
    val sorted = filteredConfigs.sortedWith(Comparator { o1, o2 ->
        val lowestPriorityVersion = Util.d("")
        if (o1.version == lowestPriorityVersion) {
            1
        } else if (o2.version == lowestPriorityVersion) {
            -1
        } else {
            VersionCompareUtil.compareVersion(o2.version, o1.version)
        }
    })
    return sorted.firstOrNull()
}

private const val KEY_GAME_DECOMPRESS_FAILED_VERSION = "compressed_decompress_failed_%s"

fun GameInfoEntity?.setDecompressFailedVersion() {
    if (this == null) return
    // Nothing is recorded when combinedVersion is null.
    this.combinedVersion?.let {
        val key =
            String.format(Util.d(""), this.squareId)
        Sdks.serviceCacheSdk.commonConfig.put(key, it)
    }
}

fun GameInfoEntity?.getDecompressFailedVersion(): String {
    this?.squareId?.let {
        val key =
            String.format(Util.d(""), it)
        // Returns an empty string when squareId is null or nothing is stored.
        return Sdks.serviceCacheSdk.commonConfig.getStringBlock(key, "") ?: ""
    }
    return ""
}

fun GameInfoEntity?.clearDecompressFailedVersion() {
    if (this == null) return
    squareId?.let {
        val key =
            String.format(Util.d(""), it)
        // Clearing stores an empty string, which isCompressedPackageDownloadAble treats as no
        // recorded failure.
        Sdks.serviceCacheSdk.commonConfig.put(key, "")
    }
}

fun GameInfoEntity?.isCompressedPackageDownloadAble(): Boolean {
    if (this == null) return false
    val startupInfo = this.gameStartupInfo ?: return false
    val basicInfo = this.gameBasicInfo ?: return false
    // Android 9 and lower never use the compressed package download.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) return false
    if (!startupInfo.isCompressedPackageDownload) return false

    // A usable sandbox incremental update with a download URL turns the compressed download off,
    // as does a usable normal incremental update below.
    if (this.gameInfoExt.sandboxIncreaseUpdatable && this.gameInfoExt.sandboxIncreaseInfo != null && !TextUtils.isEmpty(
            this.gameInfoExt.sandboxIncreaseInfo?.downloadUrl
        )
    ) {
        return false
    }
    val realIncreaseDownloadUrl = this.realIncreaseDownloadUrl
    if (this.gameInfoExt.increaseUpdatable && this.gameInfoExt.increaseInfo != null && !TextUtils.isEmpty(
            realIncreaseDownloadUrl
        )
    ) {
        return false
    }

    if (!TextUtils.isEmpty(this.interceptDownloadUrl)) return false

    if (this.gameStartupInfo == null || TextUtils.isEmpty(this.gameStartupInfo!!.compressedPackageDownloadPath))
        return false


    if (!Sdks.serviceConfigSdk.abtestHelper().isDataSavingDownload(this.squareId)) return false

    val originalPackageVersion = startupInfo.originalPackageVersion
    val originalPackageSecondaryVersion = startupInfo.originalPackageSecondaryVersion
    if (originalPackageVersion.isNullOrEmpty()) return false

    // The original package must have the same version as the game being installed.
    if (!TextUtils.equals(originalPackageVersion, basicInfo.version)) return false

    val versionCode = basicInfo.versionCode
    // When version codes are enabled and non-zero, the secondary version must equal the code as
    // text, e.g. versionCode 120 requires "120".
    if (basicInfo.isEnableVersionCode && basicInfo.versionCode != 0L && !TextUtils.equals(
            originalPackageSecondaryVersion,
            versionCode.toString()
        )
    ) {
        return false
    }

    val failedVersion = this.getDecompressFailedVersion()
    // A recorded failure blocks only the combinedVersion that failed; a newer version is allowed
    // again.
    return failedVersion.isEmpty() || !TextUtils.equals(failedVersion, this.combinedVersion)
}

fun GameInfoEntity?.isSandboxOpen(): Boolean {
    val sandboxConfig = this?.sandBoxConfig ?: return false
    if (!sandboxConfig.isSandBoxActive) {
        return false
    }
    if (sandboxConfig.isOsActive) {
        val osVersion = Build.VERSION.SDK_INT.toString()
        val blackList = findLatestConfig(sandboxConfig.blackOsList)
        val whiteList = findLatestConfig(sandboxConfig.whiteOsList)
        // An absent or empty list sets no limit; a black list rejects a listed SDK level, a white
        // list rejects any unlisted one.
        val inBlackList = blackList?.list?.isNotEmpty() == true && blackList.list!!.contains(osVersion)
        val notInWhiteList = whiteList?.list?.isNotEmpty() == true && !whiteList.list!!.contains(osVersion)

        if (inBlackList || notInWhiteList) {
            return false
        }
    }
    if (sandboxConfig.isDeviceActive) {
        val deviceModel: String = Build.MODEL // 获取设备型号
        val blackDeviceList = findLatestConfig(sandboxConfig.blackDeviceList)
        val whiteDeviceList = findLatestConfig(sandboxConfig.whiteDeviceList)
        val inBlackDeviceList =
            blackDeviceList?.list?.isNotEmpty() == true && blackDeviceList.list!!.contains(deviceModel)
        val notInWhiteDeviceList =
            whiteDeviceList?.list?.isNotEmpty() == true && !whiteDeviceList.list!!.contains(deviceModel)

        if (inBlackDeviceList || notInWhiteDeviceList) {
            return false
        }
    }
    return true
}

/**
 * For a null entity this compares null with an empty path, so it is false.
 */
fun GameInfoEntity?.isRealCompressedDownload(): Boolean =
    TextUtils.equals(this?.apkDownload1, this.getCompressedPackageDownloadPath())

fun GameInfoEntity?.getCompressedPackageDownloadPath(): String =
    this?.gameStartupInfo?.compressedPackageDownloadPath ?: ""
