/*
 * Fetches column content tag tree nodes, sending only the base parameters. The parsed nodes are
 * kept in tagTreeNodes, which stays null until unpackResults runs.
 */
package com.netease.gl.servicefeed.feed.proto.column

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnContentTagTreeNode
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ColumnContentTagTreeProto : GLApiProto() {

    var tagTreeNodes: List<ColumnContentTagTreeNode>? = null
        private set
        get

    override fun api(): String {
        return Util.d("")
    }

    /**
     * Adds no fields of its own; the override only defers to the base class.
     */
    override fun packParams(params: JsonObject) {
        super.packParams(params)
    }

    override fun unpackResults(results: JsonArray) {
        super.unpackResults(results)
        // The whole results array is parsed in one step with the node list token.
        tagTreeNodes = JsonUtil.fromJson(results, ColumnContentTagTreeNode.LIST_TYPE_TOKEN)
    }

}
