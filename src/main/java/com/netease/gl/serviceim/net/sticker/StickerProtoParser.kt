/*
 * Turns a JSON array of per-emoji reaction aggregates into StickerAggregationItem objects, each
 * with its participant list; the send, cancel and message-sticker requests all use it. Null input
 * returns an empty list. Elements are handled one at a time, so a bad one does not stop the rest.
 */
package com.netease.gl.serviceim.net.sticker

import com.google.gson.JsonArray
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.serviceim.entity.sticker.StickerAggregationItem
import com.netease.gl.serviceim.entity.sticker.StickerParticipant
import com.netease.xcrash.Util

/**
 * 表情回应解析工具类
 * 用于解析表情回应相关的公共数据结构
 */
object StickerProtoParser {
    
    private const val TAG = "StickerProtoParser"
    
    /**
     * 解析表情聚合数据列表
     * 
     * @param stickersArray JsonArray 类型的表情数据数组
     * @return List<StickerAggregationItem> 解析后的表情聚合列表
     */
    fun parseStickers(stickersArray: JsonArray?): List<StickerAggregationItem> {
        if (stickersArray == null) {
            return emptyList()
        }
        
        val stickers = mutableListOf<StickerAggregationItem>()
        stickersArray.forEach { element ->
            try {
                // Elements that are not objects are skipped silently; an element that throws while
                // being read is logged and dropped.
                if (element.isJsonObject) {
                    val jsonObject = element.asJsonObject
                    
                    // 解析参与者列表
                    val participants = mutableListOf<StickerParticipant>()
                    // Participants are read before the id check below, so that work is discarded
                    // if the id is missing. A participant missing nick or uid gets an empty string
                    // for it.
                    jsonObject.getAsJsonArray(Util.d(""))?.forEach { participantElement ->
                        if (participantElement.isJsonObject) {
                            val participantObj = participantElement.asJsonObject
                            participants.add(StickerParticipant(
                                nick = participantObj.get(Util.d(""))?.asString ?: "",
                                uid = participantObj.get(Util.d(""))?.asString ?: ""
                            ))
                        }
                    }
                    
                    // An item with no emoji id is dropped, and the other fields take defaults. For
                    // example, an item with only an id gives count 0, isMeReacted false, and an
                    // empty url and name.
                    val emojiId = jsonObject.get(Util.d(""))?.asString ?: return@forEach
                    val unicode = jsonObject.get(Util.d(""))?.asString ?: ""
                    val name = jsonObject.get(Util.d(""))?.asString ?: ""
                    val count = jsonObject.get(Util.d(""))?.asInt ?: 0
                    val self = jsonObject.get(Util.d(""))?.asBoolean ?: false
                    
                    val sticker = StickerAggregationItem(
                        emojiId = emojiId,
                        emojiUrl = unicode,
                        emojiName = name,
                        count = count,
                        isMeReacted = self,
                        participants = participants
                    )
                    stickers.add(sticker)
                }
            } catch (e: Exception) {
                LogUtil.e(Util.d(""), Util.d(""), e)
            }
        }
        
        return stickers
    }
}
