package com.netease.cloudmusic.module.reactnative.debug

/**
 * Whether a split bundle's page got a warmed-up engine.
 */
class SplitBundleDebugInfoUpdater : DefaultBundleDebugInfoUpdater() {

    fun hitSplitBundle() {
        updateDebugInfo(DebugInfoCode.SUCCESS, "命中预热引擎")
    }

    fun missSplitBundleEngin() {
        updateDebugInfo(DebugInfoCode.INFO, "未命中预热引擎，新建引擎")
    }

    fun notConfigSplitBundle() {
        updateDebugInfo(DebugInfoCode.INFO, "未配置拆包")
    }
}
