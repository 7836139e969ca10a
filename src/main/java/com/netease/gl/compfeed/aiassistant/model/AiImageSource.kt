/*
 * Three sources an attached image can come from.
 */
package com.netease.gl.compfeed.aiassistant.model

enum class AiImageSource {
    ALBUM,
    SCREENSHOT,
    PAGE_LONG_IMAGE
}
