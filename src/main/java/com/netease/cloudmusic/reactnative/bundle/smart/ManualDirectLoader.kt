/*
 * Runs a repeating, time-spaced pass over a module list parsed from a JSON config held in the
 * smart bundle store. startPreload enqueues the work on the task. startPreloadInner compares the
 * current time with the last recorded pass time to run downloadList at once or after the rest of
 * the interval. Each downloadList pass records its time and reposts itself after frequencyInterval
 * seconds, so the cycle continues while the config has an interval.
 */
package com.netease.cloudmusic.reactnative.bundle.smart

import com.netease.cloudmusic.module.reactnative.bundle.storage.RNBundleDao
import com.netease.cloudmusic.reactnative.bundle.RNBundleUpdateCache
import com.netease.cloudmusic.reactnative.bundle.api.BundleUpdateConfig
import com.netease.cloudmusic.reactnative.bundle.smart.meta.DirectPreloadInfo
import com.netease.cloudmusic.reactnative.bundle.smart.meta.RNSmartBundleStore
import com.netease.cloudmusic.reactnative.utils.JSONUtils
import kotlinx.coroutines.runBlocking

class ManualDirectLoader(
    private val smartBundleTask: RNSmartBundleTask,
    private val smartBundleStore: RNSmartBundleStore
) {

    companion object {
        /**
         * Turns frequencyInterval seconds into the milliseconds used by postDelay and
         * System.currentTimeMillis.
         */
        private const val TIME_UNIT = 1000
    }

    private fun downloadList(info: DirectPreloadInfo) {
        // A null or zero count ends the cycle without rescheduling.
        val frequencyCount = info.frequencyCount ?: return
        if (frequencyCount == 0) {
            return
        }
        val moduleList = info.moduleList
        if (moduleList.isNullOrEmpty()) {
            return
        }
        // The time is recorded before the loop, so a later startPreload measures the interval from
        // this pass.
        smartBundleStore.updateDirectDownloadTime()
        var downloadCount = 0
        for (moduleName in moduleList) {
            // Each pass counts at most frequencyCount modules that have no stored bundle; modules
            // already in RNBundleDao are skipped and don't use up the quota.
            if (downloadCount >= frequencyCount) {
                break
            }
            if (RNBundleDao.getBundle(moduleName) != null) {
                continue
            }
            downloadCount++
        }

        val frequencyInterval = info.frequencyInterval ?: return
        smartBundleTask.postDelay({
            downloadList(info)
        }, TIME_UNIT * frequencyInterval)
    }


    private fun parseDirectPreloadConfig(value: String?): DirectPreloadInfo? {
        return JSONUtils.jsonStrToObject(DirectPreloadInfo::class.java, value)
    }

    private fun startPreloadInner() {
        val directPreloadInfo = parseDirectPreloadConfig(smartBundleStore.getManualDirectPreloadConfig()) ?: return
        val lastTime = smartBundleStore.getDirectDownloadTime()
        val betweenTime = System.currentTimeMillis() - lastTime
        // Zero means no pass has been recorded yet: the current time is stored and the first pass
        // waits a full interval.
        if (lastTime == 0L) {
            smartBundleStore.updateDirectDownloadTime()
            val frequencyInterval = directPreloadInfo.frequencyInterval ?: return
            smartBundleTask.postDelay({ downloadList(directPreloadInfo) }, frequencyInterval * TIME_UNIT)
        } else {
            val frequencyInterval = directPreloadInfo.frequencyInterval ?: return
            // With a 60-second interval, 20000 ms elapsed posts a 40000 ms wait, while 61000 ms
            // elapsed runs the pass at once.
            if (betweenTime > (TIME_UNIT * frequencyInterval)) {
                downloadList(directPreloadInfo)
            } else {
                // wait for the rest of the interval
                smartBundleTask.postDelay({ downloadList(directPreloadInfo) }, TIME_UNIT * frequencyInterval - betweenTime)
            }
        }
    }

    fun startPreload() {
        smartBundleTask.enqueue {
            startPreloadInner()
        }
    }
}
