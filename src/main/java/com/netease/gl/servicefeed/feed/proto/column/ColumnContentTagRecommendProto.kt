/*
 * Fetches a list of column content tags, sending only the base parameters. The parsed list is
 * exposed through tagRecommendList, which stays null until unpackResults runs.
 */
package com.netease.gl.servicefeed.feed.proto.column

import com.google.gson.JsonArray
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnContentTag
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ColumnContentTagRecommendProto : GLApiProto() {

    var tagRecommendList: List<ColumnContentTag>? = null
        private set
        get

    override fun api(): String {
        return Util.d("")
    }

    override fun unpackResults(results: JsonArray) {
        super.unpackResults(results)
        tagRecommendList = JsonUtil.fromJson(results, ColumnContentTag.LIST_TYPE_TOKEN)
    }

}
