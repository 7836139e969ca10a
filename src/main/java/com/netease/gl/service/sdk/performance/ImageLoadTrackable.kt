package com.netease.gl.service.sdk.performance

import android.view.View

/**
 * 列表项提供首屏图片加载追踪（IFirstScreenImageTracker）要等待的图片控件
 */
interface ImageLoadTrackable {
    fun getTrackableImageViews(): List<out View?>
}
