/*
 * Holds at most one engine per process and forwards calls to it only in the main process, or when
 * no environment service is available to say which process this is.
 */
package com.netease.cloudmusic.reactnative.bundle.smart

import com.netease.cloudmusic.reactnative.RNContainerManager
import com.netease.cloudmusic.reactnative.service.RNEnvService
import com.netease.cloudmusic.reactnative.service.RNServiceCenter

class RNSmartBundleModule {
    companion object {
        private var smartBundleEngine: RNSmartBundleEngine? = null

        fun startSmartBundleTask() {
            val service = RNServiceCenter.get(RNEnvService::class.java)
            // only run in the main process, or when the process cannot be determined
            if (service != null && !service.isMainProcess) return
            // The engine is created only when smart bundles are enabled in the init config and
            // none exists yet; later calls do nothing.
            if (RNContainerManager.rnInitConfig?.enableSmartBundle == true && smartBundleEngine == null) {
                smartBundleEngine = RNSmartBundleEngine().also {
                    it.startSmartBundleTaskInner()
                }
            }
        }

        fun reloadSmartConfig() {
            val service = RNServiceCenter.get(RNEnvService::class.java)
            if (service != null && !service.isMainProcess) return
            smartBundleEngine?.reloadSmartConfig()
        }

        /**
         * Dropped silently when no engine has been started.
         */
        internal fun postDelay(runnable: Runnable, duration: Long) {
            smartBundleEngine?.postDelay(runnable, duration)
        }
    }
}
