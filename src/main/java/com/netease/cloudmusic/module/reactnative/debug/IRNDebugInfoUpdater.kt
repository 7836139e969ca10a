package com.netease.cloudmusic.module.reactnative.debug

/**
 * One debug check of an RN page, whose results go to its observers.
 */
interface IRNDebugInfoUpdater {
    fun addObserver(observer: IRNDebugInfoObserver)
}
