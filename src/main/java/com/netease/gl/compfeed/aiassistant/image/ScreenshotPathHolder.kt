/*
 * Holds one shared set of screenshot paths; each reassignment is visible across threads.
 */
package com.netease.gl.compfeed.aiassistant.image

/**
 * 保存截图路径集合，可跨线程读写。
 */
object ScreenshotPathHolder {
    @Volatile
    var paths: Set<String> = emptySet()
}
