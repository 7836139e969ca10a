/*
 * Holds a menu request in local form and checks that it can be shown.
 */
package com.netease.gl.compfeed.exoplayer.danmaku.actions

import app.danmaku.DanmakuItem

internal data class DanmakuMenuRequest(
    val type: String,
    val contentId: String,
    val interactionId: String,
    val item: DanmakuItem,
    val anchor: DanmakuMenuNormalizedRect
) {
    /**
     * True only for FEED requests with non-blank ids and content, a non-negative timestamp and
     * like count, and an anchor whose isNormalized is true.
     */
    val isValid: Boolean
        get() = type == "FEED" &&
            contentId.isNotBlank() &&
            interactionId.isNotBlank() &&
            item.danmakuId.isNotBlank() &&
            item.content.isNotBlank() &&
            item.timestampMs >= 0 &&
            item.likeCount >= 0 &&
            anchor.isNormalized
}
