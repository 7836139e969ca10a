package com.netease.gl.service.base.bridge

import android.content.Intent

/**
 * 桥接 Activity 的 ActivityResult 结果事件
 *
 * webViewHashCode 标识结果对应的 WebView
 */
data class BridgeActivityResultEvent(
    val webViewHashCode: Int,
    val requestCode: Int,
    val resultCode: Int,
    val data: Intent?
)
