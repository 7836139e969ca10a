package com.netease.cloudmusic.module.reactnative.debug

/**
 * Where a preloaded API stands: requested, answered, or failed.
 */
enum class RNLoadApiState {
    REQUEST,
    SUCCESS,
    FAILED
}
