package com.netease.gl.serviceim.service

import com.netease.gl.serviceim.entity.sticker.EmojiStickerItem

/**
 * Implemented by EmojiStickerConfigProviderImpl.
 */
interface IEmojiStickerConfigProvider {
    fun getConfiguredEmojiList(): List<EmojiStickerItem>
}
