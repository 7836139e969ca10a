package com.netease.gl.serviceim.entity.sticker

import java.io.Serializable

/** 单条消息的 stickers */
data class MessageStickerData(
    val messageId: String,
    val stickers: List<StickerAggregationItem>
) : Serializable
