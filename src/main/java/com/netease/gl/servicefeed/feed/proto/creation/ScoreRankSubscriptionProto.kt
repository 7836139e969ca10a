/*
 * Builds the request that adds or removes a subscription for one item, with the ADD or DEL type
 * choosing the endpoint, and turns the server's single boolean reply into two flags. The item id
 * is written into the request in packParams. unpackResults stores the raw boolean in ret and a
 * type-adjusted value in state. Both flags read false until unpackResults has run.
 */
package com.netease.gl.servicefeed.feed.proto.creation

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicefeed.feed.model.creation.ScoreRankSubscriptionType
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ScoreRankSubscriptionProto(val itemId: String, val type: ScoreRankSubscriptionType) : GLApiProto() {
    companion object {
        /**
         * When a Robust patch assigns this field, each PatchProxy.proxy check below can hand the
         * method over to the patch; while it is null, the bodies here run as written.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Raw reply from the server; it is also false when the reply is null.
     */
    var ret = false

    /**
     * ret adjusted for the request type, so for DEL a true reply yields false.
     */
    var state = false
    override fun api(): String {
        // If a patch supports this method, its String replaces the whole body.
        val proxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 105831, arrayOfNulls(0), String::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        return when (type) {
            ScoreRankSubscriptionType.ADD -> Util.d("")
            ScoreRankSubscriptionType.DEL -> Util.d("")
            else -> Util.d("")
        }
    }

    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 105832, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.packParams(params)
        params?.addProperty(Util.d(""), itemId)
    }

    override fun unpackResults(results: JsonPrimitive?) {
        if (PatchProxy.proxy(arrayOf<Any?>(results), this, changeQuickRedirect, false, 105833, arrayOf(JsonPrimitive::class.java), Void.TYPE).isSupported) {
            return
        }
        super.unpackResults(results)
        // A null reply becomes false. Gson's asBoolean reads a boolean primitive directly and
        // otherwise parses the text, so a numeric 1 gives false.
        ret = results?.asBoolean ?: false

        // Example: DEL with ret true gives state false. Any type other than ADD or DEL keeps ret
        // unchanged.
        state = when (type) {
            ScoreRankSubscriptionType.ADD -> ret
            ScoreRankSubscriptionType.DEL -> !ret
            else -> ret
        }
    }

}
