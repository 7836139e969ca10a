/*
 * Converts danmaku bridge types into this package's menu types: reason strings become dismiss
 * reasons, bridge rects become float rects, and bridge requests become DanmakuMenuRequest.
 */
package com.netease.gl.compfeed.exoplayer.danmaku.actions

import app.danmaku.DanmakuMenuRequest as DanmakuMenuBridgeRequest
import app.danmaku.DanmakuRect

// Unknown reasons fall back to CANCEL.
internal fun String.toDismissReason(): DanmakuMenuDismissReason =
    DanmakuMenuDismissReason.values().firstOrNull { it.name.equals(this, ignoreCase = true) }
        ?: DanmakuMenuDismissReason.CANCEL

/**
 * Only converts each value to Float; nothing here scales or range-checks the values.
 */
internal fun DanmakuRect.toRatioRect(): DanmakuMenuNormalizedRect =
    DanmakuMenuNormalizedRect(
        x = x.toFloat(),
        y = y.toFloat(),
        width = width.toFloat(),
        height = height.toFloat()
    )

internal fun DanmakuMenuBridgeRequest.toRequest(): DanmakuMenuRequest =
    DanmakuMenuRequest(
        type = type,
        contentId = contentId,
        interactionId = interactionId,
        item = danmaku,
        anchor = anchor.toRatioRect()
    )
