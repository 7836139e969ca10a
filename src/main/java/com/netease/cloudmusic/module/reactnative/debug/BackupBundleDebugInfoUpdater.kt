/*
 * Reports to debug observers whether a module ships a backup bundle in the APK assets.
 * checkBackupBundle runs on ReactNativeThreadPool and lists the module's offline bundle directory.
 * An empty or missing directory is reported as INFO, a populated one as SUCCESS, and any thrown
 * exception as ERROR. The other update methods are for external callers to report a hit or a
 * forced update. Every outcome goes through the inherited updateDebugInfo.
 */
package com.netease.cloudmusic.module.reactnative.debug

import android.content.res.AssetManager
import com.netease.cloudmusic.module.reactnative.bundle.BundleUtils
import com.netease.cloudmusic.reactnative.MusicRN
import com.netease.cloudmusic.reactnative.utils.ReactNativeThreadPool
import java.io.IOException

/**
 *     描述 : 检查兜底包信息
 */
class BackupBundleDebugInfoUpdater(private val moduleName: String) :
    DefaultBundleDebugInfoUpdater() {
    companion object {
        /**
         * Codes translated to text by getErrorInfo; any value outside 1–3, UNKNOWN_ERROR included,
         * maps to the generic unknown-error text.
         */
        const val OPEN_FILE_ERROR = 1
        const val COPY_FILE_ERROR = 2
        const val UN_TAR_FILE_ERROR = 3
        const val UNKNOWN_ERROR = 4
    }


    /**
     * A directory counts as present only if listing it returns a non-empty array; a null result,
     * an empty array or an IOException all mean no backup bundle.
     */
    private fun checkAssetsDir(assets: AssetManager, moduleName: String): Boolean {
        try {
            val list = assets.list(BundleUtils.getOfflineBundleDir(moduleName))
            return list != null && list.isNotEmpty()
        } catch (e: IOException) {
            return false
        }
    }

    fun checkBackupBundle() {
        ReactNativeThreadPool.submitTask {
            try {
                val assets = MusicRN.getApplication().assets
                if (assets == null) {
                    updateError(OPEN_FILE_ERROR)
                }
                if (!checkAssetsDir(assets, moduleName)) {
                    updateNoBackupBundle()
                } else {
                    updateHasBackupBundle()
                }
            } catch (e: Exception) {
                updateError(UNKNOWN_ERROR, e.message)
            }
        }
    }

    private fun getErrorInfo(error: Int): String {
        return when (error) {
            OPEN_FILE_ERROR -> "打开文件失败"
            COPY_FILE_ERROR -> "拷贝失败"
            UN_TAR_FILE_ERROR -> "解压失败"
            else -> "未知错误"
        }
    }

    /**
     * When detail is given, it is appended after a newline: updateError(UNKNOWN_ERROR, "boom")
     * reports the generic text, then "\nboom", under DebugInfoCode.ERROR.
     */
    fun updateError(errorCode: Int, detail: String? = null) {
        val errorInfo = getErrorInfo(errorCode)
        updateDebugInfo(
            DebugInfoCode.ERROR, if (detail == null) errorInfo else errorInfo + "\n" + detail
        )

    }

    fun updateHasBackupBundle() {
        updateDebugInfo(DebugInfoCode.SUCCESS, "配置了兜底包")
    }

    fun updateNoBackupBundle() {
        updateDebugInfo(DebugInfoCode.INFO, "没有配置兜底包")
    }
    fun updateHitBackupBundle() {
        updateDebugInfo(DebugInfoCode.SUCCESS, "配置并且命中兜底包")
    }
    fun updateMandatory() {
        updateDebugInfo(DebugInfoCode.INFO, "配置了兜底包，但是发生了强制更新")
    }
}
