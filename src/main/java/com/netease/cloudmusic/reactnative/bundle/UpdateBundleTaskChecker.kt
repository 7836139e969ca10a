/*
 * Admits a bundle update task to the queue when any one of these holds: it is immediate, its
 * module is listed in the cached bundleConfig, it is silent, it is user-triggered,
 * RNBundleTaskManager marks it as high-PV, or it is an UpdateBundlePriorityTask whose level counts
 * as low priority.
 */
package com.netease.cloudmusic.reactnative.bundle

import com.netease.cloudmusic.meta.virtual.BundleMetaInfo
import com.netease.cloudmusic.reactnative.bundle.api.PriorityTask
import com.netease.cloudmusic.reactnative.bundle.api.TaskChecker

class UpdateBundleTaskChecker : TaskChecker<BundleMetaInfo> {
    override fun checkEnqueue(priorityTask: PriorityTask<BundleMetaInfo>): Boolean {
        val config = priorityTask.config
        return config.immediate ||
                RNBundleUpdateCache.bundleConfig?.contains(config.name) == true ||
                config.isSilentUpdateTask ||
                config.userTriggered ||
                RNBundleTaskManager.isUserHighPvBundle(config.name) ||
                ((priorityTask as? UpdateBundlePriorityTask)?.isLowPriority ?: false)
    }
}
