package com.netease.cloudmusic.module.reactnative.debug

/**
 * Shown each new result of a debug check.
 */
interface IRNDebugInfoObserver {
    fun onInfoUpdate(info: RNDebugInfo)
}
