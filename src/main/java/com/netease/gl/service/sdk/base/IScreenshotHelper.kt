package com.netease.gl.service.sdk.base

import android.app.Activity
import android.content.Context

/**
 * 截屏服务
 */
interface IScreenshotHelper {

    fun observerScreenShot(activity: Activity?)

    fun registerScreenshotListener(context: Context, key: String, listener: ScreenshotListener)

    fun unRegisterScreenListener(context: Context, key: String)

    fun registerScreenshotPopupListener(context: Context, key: String, listener: ScreenshotPopupListener)
}
