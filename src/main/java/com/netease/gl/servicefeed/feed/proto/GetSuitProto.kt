/*
 * Fetches a suit widget by app key and suit id, which are non-null and always sent, and parses the
 * reply object into suitWidget.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.widget.FeedSuitWidget
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetSuitProto(val appKey: String, private val suitId: String) : GLApiProto() {

    override fun api(): String {
        return Util.d("")
    }

    var suitWidget: FeedSuitWidget? = null

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.let {
            params.addProperty(Util.d(""), appKey)
            params.addProperty(Util.d(""), suitId)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // A null results object leaves suitWidget at its previous value, which is null until a
        // reply has been parsed.
        results?.let {
            suitWidget = JsonUtil.fromJson(it, FeedSuitWidget::class.java)
        }
    }
}
