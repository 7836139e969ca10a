/*
 * Checks a downloaded APK before installation and reports storage and version figures for display.
 * checkApkValid first asks the platform package parser. If that returns null,
 * determineFailureReason checks that the file opens as a ZIP and has a probed entry, then reads a
 * min SDK attribute from an XML resource inside the APK through a reflectively built AssetManager,
 * and chooses between SdkTooHigh and Corrupted. Space checks query StatFs on the app's files
 * directory, falling back to usableSpace and then -1. The object keeps no mutable state, so its
 * methods may be called in any order.
 */
package com.netease.gl.servicegamecenter.helper

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util
import java.io.File

/**
 * 游戏安装检查工具类
 * 提供APK有效性验证、SDK版本检查、存储空间检查等功能
 */
object GameInstallCheckHelper {

    private const val TAG = "GameInstallCheckHelper"

    /**
     * APK校验结果
     */
    sealed class ApkCheckResult {
        /** APK有效，返回最低SDK版本 */
        data class Valid(val minSdkVersion: Int, val apkSize: Long) : ApkCheckResult()
        /** APK有效但SDK过高，不兼容当前设备 */
        data class SdkTooHigh(val minSdkVersion: Int, val apkSize: Long) : ApkCheckResult()
        /** APK无效或文件损坏 */
        data class Corrupted(val apkSize: Long) : ApkCheckResult()
    }

    /**
     * 检查APK文件是否有效
     * 通过解析包信息来判断APK是否损坏
     */
    fun checkApkValid(apkPath: String): ApkCheckResult {
        val tag = Util.d("")
        LogUtil.d(tag, Util.d(""))

        val apkFile = File(apkPath)
        if (!apkFile.exists()) {
            LogUtil.d(tag, Util.d("") + apkPath)
            return ApkCheckResult.Corrupted(0L)
        }

        // The length is read before parsing so the catch branch can still report the real size.
        val apkSize = apkFile.length()

        return try {
            val packageManager = AppProfile.getContext().packageManager
            // Flags 0 request only basic package info; a null result means the platform could not
            // parse the archive, which leads to the fallback diagnosis.
            val packageInfo = packageManager.getPackageArchiveInfo(apkPath, 0)

            if (packageInfo != null) {
                val minSdkVersion = getMinSdkVersion(packageInfo)
                val currentSdk = Build.VERSION.SDK_INT
                LogUtil.d(tag, Util.d("") + minSdkVersion + Util.d("") + currentSdk + Util.d("") + apkSize)

                // A min SDK of 0 means it could not be read and is treated as Valid; for example
                // min 26 on a device at 24 gives SdkTooHigh(26, size), while min 0 gives Valid(0,
                // size).
                if (minSdkVersion > 0 && minSdkVersion > currentSdk) {
                    ApkCheckResult.SdkTooHigh(minSdkVersion, apkSize)
                } else {
                    ApkCheckResult.Valid(minSdkVersion, apkSize)
                }
            } else {
                LogUtil.d(tag, Util.d(""))
                determineFailureReason(apkPath, apkSize)
            }
        } catch (e: Throwable) {
            LogUtil.e(tag, Util.d("") + e.message)
            ApkCheckResult.Corrupted(apkSize)
        }
    }

    /**
     * 判断APK解析失败的具体原因
     * @return ApkCheckResult 可能是Corrupted或SdkTooHigh
     */
    private fun determineFailureReason(apkPath: String, apkSize: Long): ApkCheckResult {
        // 1. 检查APK是否是有效的ZIP文件
        val validZipFile = isValidZipFile(apkPath)
        val tag = Util.d("")
        // A file that fails to open as a ZIP, or lacks the probed entry, is Corrupted without the
        // costlier XML parse.
        if (!validZipFile) {
            LogUtil.d(tag, Util.d(""))
            return ApkCheckResult.Corrupted(apkSize)
        }

        // 2. APK是有效的ZIP，尝试直接读取minSdkVersion
        // 如果minSdkVersion > currentSdk，说明SDK不兼容
        val minSdkVersionFromApk = getMinSdkVersionFromApk(apkPath)
        LogUtil.d(tag, Util.d("") + minSdkVersionFromApk + Util.d("") + Build.VERSION.SDK_INT)

        // 判断：如果minSdkVersion > 当前设备SDK，则可能是SDK问题
        return if (minSdkVersionFromApk > 0 && minSdkVersionFromApk > Build.VERSION.SDK_INT) {
            ApkCheckResult.SdkTooHigh(minSdkVersionFromApk, apkSize)
        } else {
            ApkCheckResult.Corrupted(apkSize)
        }
    }

    /**
     * 检查文件是否是有效的ZIP文件
     */
    private fun isValidZipFile(path: String): Boolean {
        return try {
            // use closes the ZipFile even if getEntry throws, and any exception turns into false.
            java.util.zip.ZipFile(path).use { zipFile ->
                // 通过查找指定条目来验证
                zipFile.getEntry(Util.d("")) != null
            }
        } catch (e: Throwable) {
            LogUtil.e(Util.d(""), Util.d("") + e.message)
            false
        }
    }

    /**
     * 通过AssetManager直接从APK解析minSdkVersion
     * 当包解析失败时，用于判断是否是SDK问题
     */
    private fun getMinSdkVersionFromApk(apkPath: String): Int {
        val tag = Util.d("")
        var assetManager: android.content.res.AssetManager? = null
        try {
            // Both the constructor and the path-adding method are reached by reflection; a failure
            // at any step is caught below and yields 0.
            assetManager = android.content.res.AssetManager::class.java.getDeclaredConstructor().newInstance()
            val addAssetPath = android.content.res.AssetManager::class.java.getMethod(
                Util.d(""),
                String::class.java
            )
            addAssetPath.invoke(assetManager, apkPath)

            val parser = assetManager.openXmlResourceParser(Util.d(""))
            var minSdkVersion = 0

            var eventType = parser.eventType
            // Events are scanned until the first start tag with the matching name; the first
            // attribute whose name equals or contains the given text is read as a decimal string,
            // or else as a typed int defaulting to 0.
            while (eventType != org.xmlpull.v1.XmlPullParser.END_DOCUMENT) {
                if (eventType == org.xmlpull.v1.XmlPullParser.START_TAG) {
                    if (parser.name == Util.d("")) {
                        for (i in 0 until parser.attributeCount) {
                            val attrName = parser.getAttributeName(i)
                            if (attrName == Util.d("") || attrName.contains(Util.d(""))) {
                                val attrValue = parser.getAttributeValue(i)
                                minSdkVersion = attrValue.toIntOrNull() ?: parser.getAttributeIntValue(i, 0)
                                break
                            }
                        }
                        // The scan stops at the first matching tag even if no attribute matched,
                        // which leaves the result at 0.
                        break
                    }
                }
                eventType = parser.next()
            }
            parser.close()

            LogUtil.d(tag, Util.d("") + minSdkVersion)
            return minSdkVersion
        } catch (e: Throwable) {
            LogUtil.e(tag, Util.d("") + e.message)
            return 0
        } finally {
            try {
                // Errors from closing are swallowed so they cannot replace the value already
                // returned.
                assetManager?.close()
            } catch (e: Throwable) {
                // ignore
            }
        }
    }

    /**
     * 获取APK的minSdkVersion
     */
    private fun getMinSdkVersion(packageInfo: PackageInfo): Int {
        return try {
            // A null applicationInfo gives 0, which checkApkValid treats as compatible.
            packageInfo.applicationInfo?.minSdkVersion ?: 0
        } catch (e: Exception) {
            0
        }
    }

    /**
     * 计算APK所需的存储空间，即APK大小
     */
    fun calculateRequiredSpace(apkSize: Long): Long {
        // The size is returned unchanged, with no extra margin for unpacking.
        return apkSize
    }

    /**
     * 检查设备是否有足够的存储空间来安装游戏
     * @return true 如果空间充足
     */
    fun hasEnoughSpace(requiredSize: Long): Boolean {
        val context = com.netease.gl.glbase.app.AppProfile.getContext()
        // If getAvailableSpace returns -1, the comparison is false for any non-negative
        // requirement; a requirement of 0 with 0 bytes free still passes.
        val availableSpace = getAvailableSpace(context)

        LogUtil.d(Util.d(""), Util.d("") + availableSpace + Util.d("") + requiredSize)

        // 检查是否有足够空间
        return availableSpace >= requiredSize
    }

    /**
     * 获取设备可用存储空间（字节）
     */
    fun getAvailableSpace(context: Context): Long {
        return try {
            val stat = android.os.StatFs(context.filesDir.absolutePath)
            val blockSize = stat.blockSizeLong
            val availableBlocks = stat.availableBlocksLong
            // For example, 1000 available blocks of 4096 bytes give 4,096,000 bytes.
            availableBlocks * blockSize
        } catch (e: Exception) {
            // 降级方案
            try {
                // The fallback runs only when StatFs throws.
                context.filesDir.usableSpace
            } catch (e2: Exception) {
                -1L // 无法获取
            }
        }
    }

    /**
     * 将字节数格式化为可读的字符串
     */
    fun formatBytes(bytes: Long): String {
        // Binary units: 1,610,612,736 bytes gives 1.5 and takes the first branch, 5,242,880 gives
        // 5.0 in the second, and 512 bytes falls through as 0.5 divided by 1024.
        val gb = bytes / (1024.0 * 1024.0 * 1024.0)
        val mb = bytes / (1024.0 * 1024.0)
        return when {
            gb >= 1 -> String.format(Util.d(""), gb)
            mb >= 1 -> String.format(Util.d(""), mb)
            else -> String.format(Util.d(""), bytes / 1024.0)
        }
    }

    /**
     * 根据API级别返回Android版本名称
     */
    fun formatSdkVersionToAndroidVersion(sdkVersion: Int): String {
        // Only levels 21 through 35 map to named strings; any other value, such as 36 or 0,
        // returns its decimal digits.
        return when (sdkVersion) {
            21 -> Util.d("")
            22 -> Util.d("")
            23 -> Util.d("")
            24 -> Util.d("")
            25 -> Util.d("")
            26 -> Util.d("")
            27 -> Util.d("")
            28 -> Util.d("")
            29 -> Util.d("")
            30 -> Util.d("")
            31 -> Util.d("")
            32 -> Util.d("")
            33 -> Util.d("")
            34 -> Util.d("")
            35 -> Util.d("")
            else -> sdkVersion.toString()
        }
    }
}
