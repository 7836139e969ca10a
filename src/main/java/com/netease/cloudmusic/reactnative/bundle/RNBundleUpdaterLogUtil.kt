package com.netease.cloudmusic.reactnative.bundle

import com.netease.cloudmusic.reactnative.service.RNServiceCenter
import com.netease.cloudmusic.reactnative.service.RNStatisticService

/**
 * Debug log of the bundle updater's steps: the step's name and its details.
 */
object RNBundleUpdaterLogUtil {
    private const val TAG = "RNBundleUpdater"

    fun log(action: String, params: Map<String, Any?>) {
        RNServiceCenter.get<RNStatisticService>()?.logDebugOnly(TAG, "$action: $params")
    }
}
