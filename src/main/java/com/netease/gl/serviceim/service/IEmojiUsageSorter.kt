package com.netease.gl.serviceim.service

import com.netease.gl.serviceim.entity.sticker.EmojiStickerItem

/**
 * Implemented by EmojiUsageSorterImpl.
 */
interface IEmojiUsageSorter {
    fun recordUsage(emojiTag: String)

    fun getTopN(n: Int): List<EmojiStickerItem>

    fun getSortedEmojiList(): List<EmojiStickerItem>
}
