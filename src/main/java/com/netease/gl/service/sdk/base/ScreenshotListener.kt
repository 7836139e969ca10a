package com.netease.gl.service.sdk.base

/** 截屏回调：path 为截屏文件路径 */
interface ScreenshotListener {
    fun onScreenshotEvent(path: String?)
}
