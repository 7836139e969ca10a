/*
 * Reports offline bundle preload status for one module. A companion map records each module's
 * preload state, locked on itself. updateList marks modules PENDING, startDownload sets START, and
 * downloadComplete sets SUCCESS for code 0 or FAILED otherwise. All three do nothing outside debug
 * builds. The instance methods turn that record into a success when the bundle is hit, or into an
 * error naming the state and code when it is not.
 */
package com.netease.cloudmusic.module.reactnative.debug

import com.netease.cloudmusic.meta.virtual.BundleMetaInfo
import com.netease.cloudmusic.reactnative.RNBundleLoader
import com.netease.cloudmusic.reactnative.utils.isAppDebug

class PreBundleDebugInfoUpdater(private val moduleName: String) : DefaultBundleDebugInfoUpdater() {

    companion object {

        /**
         * Returns null when the module was never listed or downloaded.
         */
        private fun getUpdateInfo(moduleName: String): DebugPreLoadInfo? = synchronized(preLoadList) {
            preLoadList[moduleName]
        }

        fun updateList(bundleMetaInfoList: List<BundleMetaInfo>) {
            if (!isAppDebug()) {
                return
            }
            synchronized(preLoadList) {
                bundleMetaInfoList.forEach {
                    updatePreLoadInfo(it.moduleName, DebugPreLoadState.PENDING, null)
                }
            }
        }

        /**
         * Keeps insertion order but is not thread safe itself, so every read and write goes
         * through synchronized(preLoadList).
         */
        private val preLoadList: LinkedHashMap<String, DebugPreLoadInfo> = LinkedHashMap()

        /**
         * The caller must already hold the lock; an existing entry is updated in place rather than
         * replaced.
         */
        private fun updatePreLoadInfo(moduleName: String, preLoadState: DebugPreLoadState, code: Int?) {
            preLoadList[moduleName]?.let {
                it.info = preLoadState
                it.code = code
            } ?: run {
                preLoadList[moduleName] = DebugPreLoadInfo(preLoadState, code)
            }
        }

        fun downloadComplete(bundleMetaInfo: BundleMetaInfo, i: Int) {
            if (!isAppDebug()) {
                return
            }
            synchronized(preLoadList) {
                if (i == 0) {
                    updatePreLoadInfo(bundleMetaInfo.moduleName, DebugPreLoadState.SUCCESS, i)
                } else {
                    updatePreLoadInfo(bundleMetaInfo.moduleName, DebugPreLoadState.FAILED, i)
                }
            }
        }

        fun startDownload(bundleMetaInfo: BundleMetaInfo) {
            if (!isAppDebug()) {
                return
            }
            synchronized(preLoadList) {
                updatePreLoadInfo(bundleMetaInfo.moduleName, DebugPreLoadState.START, null)
            }
        }
    }


    fun hitPreBundle() {
        updateDebugInfo(DebugInfoCode.SUCCESS, "配置了离线包并且命中")
        // Hands on to the backup bundle updater of the same engine, if one is registered.
        RNDebugInfoManager.getUpdater(moduleName, BackupBundleDebugInfoUpdater::class.java)?.checkBackupBundle()
    }


    fun preBundleDownloadError() {
        val updateInfo = getUpdateInfo(moduleName)
        // No entry means the module never took part in preloading, so this is only informational.
        if (updateInfo == null) {
            updateDebugInfo(DebugInfoCode.INFO, "未配置离线包")
        } else {
            val info: String = updateInfo.info.getInfoMessage()
            var codeMessage = ""
            updateInfo.code?.apply {
                // Without a code, as in the PENDING or START states, the message ends with an
                // empty code part.
                codeMessage = RNBundleLoader.getErrorCodeString(updateInfo.code!!)
            }
            val logStr = "配置了离线包，但是没有命中，$info : $codeMessage"
            updateDebugInfo(DebugInfoCode.ERROR, logStr)
        }
    }
}
