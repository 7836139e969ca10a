package com.netease.cloudmusic.module.reactnative.debug

/**
 * How a debug check came out: passed, worth knowing, or failed.
 */
enum class DebugInfoCode {
    SUCCESS,
    INFO,
    ERROR
}
