/*
 * Likes or unlikes one danmaku, as request.liked selects, after checking that the signed-in
 * account still matches the request's uid, and records the boolean reply.
 */
package com.netease.gl.servicefeed.feed.proto.danmaku

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.netease.gl.serviceaccount.proto.auth.GLAuth
import com.netease.gl.servicenet.GLClient
import com.netease.gl.servicenet.proto.GLApiProto
import danmaku.DanmakuLikeRequest

class DanmakuLikeProto(
    private val request: DanmakuLikeRequest
) : GLApiProto() {

    private var changed: Boolean? = null

    /**
     * liked selects the endpoint: true likes and false unlikes. Both send the same danmakuId
     * parameter.
     */
    override fun api(): String {
        return if (request.liked) {
            "/app/danmaku/like"
        } else {
            "/app/danmaku/unlike"
        }
    }

    override fun addExtHeaders(req: GLClient.Req, authed: GLAuth.Authed?) {
        checkUid(authed?.uid)
    }

    override fun packParams(params: JsonObject?) {
        params?.addProperty("danmakuId", request.danmakuId)
    }

    override fun unpackResults(results: JsonPrimitive?) {
        // A reply that is missing or not a JSON boolean, such as a number or a string, leaves
        // changed null, so no answer stays distinct from false.
        changed = results?.takeIf { it.isBoolean }?.asBoolean
    }

    fun getChanged(): Boolean? = changed

    fun checkUid(actualUid: String?) {
        // A null or blank uid also counts as a changed account, so a request without a signed-in
        // uid always throws here.
        if (actualUid.isNullOrBlank() || actualUid != request.uid) {
            throw DanmakuAccountChangedException()
        }
    }
}
