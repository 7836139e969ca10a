package com.netease.cloudmusic.module.reactnative.debug

/**
 * Where a bundle's pre-download stands, with the text the debug panel shows for it.
 */
enum class DebugPreLoadState(private val infoMessage: String) {
    PENDING("等待预下载"),
    START("开始预下载"),
    SUCCESS("预下载成功"),
    FAILED("预下载失败");

    fun getInfoMessage(): String = infoMessage
}
