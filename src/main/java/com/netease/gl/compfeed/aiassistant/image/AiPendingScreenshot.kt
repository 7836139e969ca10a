/*
 * Holds the asset key, cached file path, MIME type and pixel size of one pending screenshot.
 */
package com.netease.gl.compfeed.aiassistant.image

internal data class AiPendingScreenshot(
    val assetKey: String,
    val cachePath: String,
    val mimeType: String,
    val width: Int,
    val height: Int
)
