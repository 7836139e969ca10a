/*
 * Implements the screenshot service interface by forwarding each call to the ScreenshotManager
 * instance obtained for the given context or activity. It keeps no state of its own. Listeners are
 * registered under string keys, and the same key is passed to remove a plain listener. A null
 * activity makes observerScreenShot do nothing.
 */
package com.netease.gl.ui.helper

import android.app.Activity
import android.content.Context
import com.netease.gl.service.sdk.base.IScreenshotHelper
import com.netease.gl.service.sdk.base.ScreenshotListener
import com.netease.gl.service.sdk.base.ScreenshotPopupListener

/**
 * 截屏服务Impl
 */
object ScreenshotHelper : IScreenshotHelper {
    override fun observerScreenShot(activity: Activity?) {
        if (activity != null) {
            ScreenshotManager.getInstance(activity).observerScreenShot()
        }
    }

    override fun registerScreenshotListener(
        context: Context,
        key: String,
        listener: ScreenshotListener
    ) {
        ScreenshotManager.getInstance(context).registerScreenshotListener(key, listener)
    }

    override fun unRegisterScreenListener(context: Context, key: String) {
        ScreenshotManager.getInstance(context).unregisterScreenshotListener(key)
    }

    override fun registerScreenshotPopupListener(
        context: Context,
        key: String,
        listener: ScreenshotPopupListener
    ) {
        ScreenshotManager.getInstance(context).registerScreenshotPopupListener(key, listener)
    }
}
