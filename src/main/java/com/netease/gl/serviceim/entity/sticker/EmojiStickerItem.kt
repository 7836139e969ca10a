package com.netease.gl.serviceim.entity.sticker

import java.io.Serializable

/**
 * 贴片信息
 */
data class EmojiStickerItem(
    val emojiTag: String,       // emoji 标识
    val order: Int = 0          // 顺序
) : Serializable
