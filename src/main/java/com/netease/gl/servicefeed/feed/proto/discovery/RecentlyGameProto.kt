/*
 * Fetches RecentlyGameAIContent. unpackResults maps the entire response object onto that class
 * after the base class processing, and the result stays in the public recentlyGameAIContent field
 * for callers to read.
 */
package com.netease.gl.servicefeed.feed.proto.discovery

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.discovery.RecentlyGameAIContent
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class RecentlyGameProto : GLApiProto() {

    var recentlyGameAIContent: RecentlyGameAIContent? = null

    override fun api(): String = Util.d("")

    override fun unpackResults(results: JsonObject) {
        super.unpackResults(results)
        recentlyGameAIContent = JsonUtil.fromJson(results, RecentlyGameAIContent::class.java)
    }
}
