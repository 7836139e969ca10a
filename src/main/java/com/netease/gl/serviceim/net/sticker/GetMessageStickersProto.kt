/*
 * Asks for the reaction aggregates of several messages at once and collects them by message id.
 * The ids go out as one JSON array. Each key of the response object is taken as a message id and
 * each value as that message's sticker array. StickerProtoParser turns that array into items,
 * which are stored in the public stickerMap.
 */
package com.netease.gl.serviceim.net.sticker

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.serviceim.entity.sticker.MessageStickerData
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * 获取消息表情聚合数据网络请求Proto
 */
class GetMessageStickersProto(
    private val messageIds: List<String>
) : GLApiProto() {
    
    /**
     * Keyed by message id and never cleared, so unpacking again overwrites matching ids and keeps
     * the others.
     */
    val stickerMap = mutableMapOf<String, MessageStickerData>()
    
    companion object {
        private const val TAG = "GetMessageStickersProto"
    }
    
    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        val messageIdsArray = JsonArray()
        messageIds.forEach { messageIdsArray.add(it) }
        params?.add(Util.d(""), messageIdsArray)
    }

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
    }
    
    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        results?.let {
            try {
                for (entry in it.entrySet()) {
                    val messageId = entry.key
                    // A null value is skipped. A value that is not an array throws, which ends the
                    // whole loop but keeps the entries already stored.
                    val stickersArray = entry.value?.asJsonArray
                    if (stickersArray != null) {
                        val stickers = StickerProtoParser.parseStickers(stickersArray)
                        stickerMap[messageId] = MessageStickerData(
                            messageId = messageId,
                            stickers = stickers
                        )
                    }
                }
            } catch (e: Exception) {
                LogUtil.e(Util.d(""), Util.d(""), e)
            }
        }
    }
}
