/*
 * Event for one sticker change on a message in a session. The change is an ADD, CANCEL or REVOKE,
 * and the event may carry the updated sticker aggregation list.
 */
package com.netease.gl.serviceim.event

import com.netease.gl.serviceim.entity.sticker.StickerAggregationItem

data class StickerChangeEvent(
    val sessionId: String,
    val messageId: String,
    val changeType: ChangeType,
    private val emojiId: String = "",
    private val operatorUid: String = "",
    val updatedStickers: List<StickerAggregationItem>? = null
) {
    enum class ChangeType {
        ADD,
        CANCEL,
        REVOKE
    }
}
