/*
 * Deletes one danmaku by ID after checking that the signed-in account still matches the request's
 * uid, then records the boolean the reply carries.
 */
package com.netease.gl.servicefeed.feed.proto.danmaku

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.netease.gl.serviceaccount.proto.auth.GLAuth
import com.netease.gl.servicenet.GLClient
import com.netease.gl.servicenet.proto.GLApiProto
import danmaku.DanmakuDeleteRequest

class DanmakuDeleteProto(
    private val request: DanmakuDeleteRequest
) : GLApiProto() {

    private var changed: Boolean? = null

    override fun api(): String = "/app/danmaku/delete"

    override fun addExtHeaders(req: GLClient.Req, authed: GLAuth.Authed?) {
        // The account check runs during header setup and throws DanmakuAccountChangedException
        // when the uid is null, blank or different from request.uid.
        checkUid(authed?.uid)
    }

    override fun packParams(params: JsonObject?) {
        params?.addProperty("danmakuId", request.danmakuId)
    }

    override fun unpackResults(results: JsonPrimitive?) {
        // Any reply that is not a JSON boolean leaves changed null.
        changed = results?.takeIf { it.isBoolean }?.asBoolean
    }

    fun getChanged(): Boolean? = changed

    fun checkUid(actualUid: String?) {
        if (actualUid.isNullOrBlank() || actualUid != request.uid) {
            throw DanmakuAccountChangedException()
        }
    }
}
