package com.netease.gl.serviceim.entity.sticker

import java.io.Serializable

/**
 * 自定义 Emoji 明细
 */
data class EmojiInfo(
    val emojiId: String,     // Emoji ID
    val imageUrl: String,    // Emoji 图片URL
    val name: String,        // Emoji 名称
    val enabled: Boolean,    // 是否启用
    val sortOrder: Int = 0   // 排序序号
) : Serializable
