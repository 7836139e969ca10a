/*
 * Sends a request that removes one emoji reaction from a message and turns the object response
 * into a StickerOperationResult. packParams adds the message and emoji ids after the base
 * parameters. The object overload of unpackResults reads the outcome into a private field that
 * stickerResult exposes. stickerResult therefore stays null until a response has been unpacked,
 * and it stays null if parsing throws.
 */
package com.netease.gl.serviceim.net.sticker

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.serviceim.entity.sticker.StickerOperationResult
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * 取消Emoji表情回应网络请求Proto
 */
class CancelStickerProto(
    private val messageId: String,
    private val emojiId: String
) : GLApiProto() {
    
    private var operationResult: StickerOperationResult? = null
    
    companion object {
        private const val TAG = "CancelStickerProto"
    }
    
    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), messageId)
        params?.addProperty(Util.d(""), emojiId)
    }

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
    }
    
    /**
     * A missing success flag counts as failure, and the error code and message are read only on
     * failure, so a successful result carries nulls there. Any Gson type error, such as a sticker
     * field that is not an array, is logged and leaves the earlier value of operationResult in
     * place.
     */
    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        results?.let {
            try {
                val success = it.get(Util.d(""))?.asBoolean ?: false
                val stickers = StickerProtoParser.parseStickers(it.getAsJsonArray(Util.d("")))
                
                // 响应中缺失时回退为请求参数
                val respMessageId = it.get(Util.d(""))?.asString ?: messageId
                val respEmojiId = it.get(Util.d(""))?.asString ?: emojiId
                val count = if (!success) it.get(Util.d(""))?.asInt else null
                val err = if (!success) it.get(Util.d(""))?.asString else null
                
                operationResult = StickerOperationResult(
                    success = success,
                    messageId = respMessageId,
                    emojiId = respEmojiId,
                    updatedStickers = stickers,
                    errorCode = count,
                    errorMsg = err
                )
                
            } catch (e: Exception) {
                LogUtil.e(Util.d(""), Util.d(""), e)
            }
        }
    }
    
    val stickerResult: StickerOperationResult?
        get() = operationResult
}
