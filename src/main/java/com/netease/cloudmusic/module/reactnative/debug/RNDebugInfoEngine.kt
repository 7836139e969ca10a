package com.netease.cloudmusic.module.reactnative.debug

import android.app.Activity
import android.view.View

/**
 * The debug checks of one RN page and the panel that shows them.
 */
class RNDebugInfoEngine(moduleName: String, url: String) {
    private val uiManager = DebugInfoUIManager(moduleName)
    private val updaters: List<IRNDebugInfoUpdater> = listOf(
        BackupBundleDebugInfoUpdater(moduleName).also { uiManager.registerBackupBundle(it) },
        PreBundleDebugInfoUpdater(moduleName).also { uiManager.registerPreBundle(it) },
        PreApiDebugInfoUpdater(moduleName, url).also { uiManager.registerPreApi(it) },
        SplitBundleDebugInfoUpdater().also { uiManager.registerSplitBundle(it) },
        BundleVersionDebugInfoUpdater().also { uiManager.registerBundleVersion(it) }
    )

    fun <T : IRNDebugInfoUpdater> getUpdater(classType: Class<T>): T? =
        updaters.firstOrNull { classType.isInstance(it) }?.let { classType.cast(it) }

    fun registerUI(activity: Activity, view: View) {
        uiManager.registerUI(activity, view)
    }

    fun destroy() {
    }
}
