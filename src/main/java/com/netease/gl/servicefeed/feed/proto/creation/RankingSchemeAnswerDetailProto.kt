/*
 * Sends a single id for a ranking scheme answer detail request; the response goes only to the base
 * class and is not stored here.
 */
package com.netease.gl.servicefeed.feed.proto.creation

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class RankingSchemeAnswerDetailProto constructor(
    private val id: String?
) : GLApiProto() {

    override fun api(): String {
        return Util.d("")
    }

    public override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), id)
    }

    public override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
    }
}
