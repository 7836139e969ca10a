package com.netease.gl.service.sdk.base

import android.app.Activity

/** 截屏后弹出浮层时的回调：activity 为截屏时的页面，path 为截屏文件路径 */
interface ScreenshotPopupListener {
    fun onScreenshotPopup(activity: Activity?, path: String?)
}
