/*
 * Fetches the full list of available emojis and builds EmojiInfo entries from the array response
 * into emojiList. No request parameters are packed, and the object overload of unpackResults adds
 * nothing.
 */
package com.netease.gl.serviceim.net.sticker

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.serviceim.entity.sticker.EmojiInfo
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * 获取全量表情列表网络请求Proto
 */
class GetStickerListProto : GLApiProto() {
    
    /**
     * Filled in response order and never cleared, so a second unpack appends to the earlier
     * entries.
     */
    val emojiList = mutableListOf<EmojiInfo>()
    
    companion object {
        private const val TAG = "GetStickerListProto"
    }
    
    override fun api(): String {
        return Util.d("")
    }
    
    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        results?.let { array ->
            array.forEach { element ->
                try {
                    if (element.isJsonObject) {
                        val jsonObject = element.asJsonObject
                        // Elements without an id or unicode value are skipped. Name defaults to
                        // empty, enabled to true and order to 0, and the unicode value is stored
                        // as imageUrl.
                        val emojiId = jsonObject.get(Util.d(""))?.asString ?: return@forEach
                        val unicode = jsonObject.get(Util.d(""))?.asString ?: return@forEach
                        val name = jsonObject.get(Util.d(""))?.asString ?: ""
                        val isActive = jsonObject.get(Util.d(""))?.asBoolean ?: true
                        val displayOrder = jsonObject.get(Util.d(""))?.asInt ?: 0
                        
                        val emojiInfo = EmojiInfo(
                            emojiId = emojiId,
                            imageUrl = unicode,
                            name = name,
                            enabled = isActive,
                            sortOrder = displayOrder
                        )
                        emojiList.add(emojiInfo)
                    }
                } catch (e: Exception) {
                    LogUtil.e(Util.d(""), Util.d(""), e)
                }
            }
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
    }
}
