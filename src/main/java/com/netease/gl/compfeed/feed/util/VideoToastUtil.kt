package com.netease.gl.compfeed.feed.util

import android.content.Context
import androidx.annotation.StringRes
import com.netease.gl.service.base.util.GlToastUtil

/**
 * Toasts of the video stream's task and reward views.
 */
object VideoToastUtil {
    @JvmStatic
    fun showToast(context: Context?, message: String?) {
        GlToastUtil.showToast(context, message)
    }

    @JvmStatic
    fun showToast(context: Context?, @StringRes messageRes: Int) {
        GlToastUtil.showToast(context, context?.getString(messageRes))
    }
}
