package com.netease.gl.serviceim.service

import com.netease.gl.serviceim.entity.sticker.EmojiInfo
import com.netease.gl.serviceim.entity.sticker.MessageStickerData
import com.netease.gl.serviceim.entity.sticker.StickerOperationResult

/**
 * Implemented by StickerServiceImpl.
 */
interface IStickerService {
    fun getMessageStickers( messageIds: List<String>, callback: (Result<Map<String, MessageStickerData>>) -> Unit )

    fun getAvailableEmojis(callback: (Result<List<EmojiInfo>>) -> Unit)

    fun sendSticker( sessionId: String, stickerId: String, callback: (Result<StickerOperationResult>) -> Unit )

    fun cancelSticker( sessionId: String, stickerId: String, callback: (Result<StickerOperationResult>) -> Unit )
}
