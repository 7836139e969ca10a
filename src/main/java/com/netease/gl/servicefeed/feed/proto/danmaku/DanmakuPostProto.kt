/*
 * Posts a danmaku on a feed at a playback position and reads back its server ID, creation time and
 * stored text. addExtHeaders first rejects the call if the signed-in account differs from
 * request.uid. packParams then builds the body, and unpackResults fills the three fields that the
 * getters return.
 */
package com.netease.gl.servicefeed.feed.proto.danmaku

import com.google.gson.JsonObject
import com.netease.gl.serviceaccount.proto.auth.GLAuth
import com.netease.gl.servicenet.GLClient
import com.netease.gl.servicenet.proto.GLApiProto
import danmaku.DanmakuSendRequest

class DanmakuPostProto(
    private val request: DanmakuSendRequest
) : GLApiProto() {

    private var danmakuId: String? = null
    private var createTime: Long = 0L
    private var confirmedText: String? = null

    override fun api(): String = "/app/danmaku/post"

    override fun addExtHeaders(req: GLClient.Req, authed: GLAuth.Authed?) {
        checkUid(authed?.uid)
    }

    override fun packParams(params: JsonObject?) {
        params ?: return
        params.addProperty("type", "FEED")
        params.addProperty("contentId", request.feedId)
        params.addProperty("timestampMs", request.positionMs)
        params.addProperty("content", request.text)
        val presetId = request.presetId
        // A non-blank presetId takes precedence: replyDanmakuId is sent only when presetId is null
        // or blank, so the two never go out together.
        if (!presetId.isNullOrBlank()) {
            params.addProperty("presetId", presetId)
        } else {
            request.replyDanmakuId?.let {
                params.addProperty("replyDanmakuId", it)
            }
        }
    }

    override fun unpackResults(results: JsonObject?) {
        danmakuId = results.getStringField("danmakuId")?.takeIf { it.isNotBlank() }
        // createTime must be a JSON number written as an integer. 1500 stays 1500 and -5 becomes
        // 0, while 12.5 or a missing field gives 0 because toLongOrNull rejects the text.
        createTime = results
            ?.get("createTime")
            ?.takeIf { it.isJsonPrimitive }
            ?.asJsonPrimitive
            ?.takeIf { it.isNumber }
            ?.asString
            ?.toLongOrNull()
            ?.coerceAtLeast(0L)
            ?: 0L
        confirmedText = results.getStringField("content")
    }

    fun getDanmakuId(): String? = danmakuId

    fun getCreateTime(): Long = createTime

    fun getConfirmedText(): String? = confirmedText

    private fun JsonObject?.getStringField(name: String): String? {
        return this
            ?.get(name)
            ?.takeIf { it.isJsonPrimitive }
            ?.asJsonPrimitive
            ?.takeIf { it.isString }
            ?.asString
    }

    fun checkUid(actualUid: String?) {
        if (actualUid.isNullOrBlank() || actualUid != request.uid) {
            throw DanmakuAccountChangedException()
        }
    }
}
