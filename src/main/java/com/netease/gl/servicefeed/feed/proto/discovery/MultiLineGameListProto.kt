/*
 * Requests a multi-line game list with an optional count. Set count before the request is packed,
 * then read multiLineContent after unpackResults maps the whole response object onto
 * MultiLineGameListContent.
 */
package com.netease.gl.servicefeed.feed.proto.discovery

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.discovery.MultiLineGameListContent
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class MultiLineGameListProto : GLApiProto() {

    var multiLineContent: MultiLineGameListContent? = null
    var count:Int? = null

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        // When count is null, no count parameter is sent; only what the base class packs goes out.
        count?.let {
            params.addProperty(Util.d(""),it)
        }
    }

    override fun unpackResults(results: JsonObject) {
        super.unpackResults(results)
        multiLineContent = JsonUtil.fromJson(results, MultiLineGameListContent::class.java)
    }
}
