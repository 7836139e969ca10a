/*
 * Fetches a risk configuration list and keeps it only as raw JSON text in data, accepting either a
 * bare array or an object that wraps the array under one key.
 */
package com.netease.gl.servicefeed.feed.proto.mall

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class RiskConfigListProto : GLApiProto() {
    var data: String? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        // A bare array is stored as its JSON text, and a null result leaves data null.
        data = results?.toString()
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        try {
            // If results or the key is absent, the chain yields null and toString turns it into
            // the text "null"; a non-array value throws, is logged, and leaves data unchanged.
            data = results?.get(Util.d(""))?.asJsonArray.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
