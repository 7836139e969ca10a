/*
 * Represents one node of a tag tree by pairing a ColumnContentTag with its child nodes. Both
 * values default to null, and LIST_TYPE_TOKEN lets Gson parse a JSON array of nodes.
 */
package com.netease.gl.servicefeed.feed.proto.column.model

import com.google.gson.reflect.TypeToken

data class ColumnContentTagTreeNode(
        val tag: ColumnContentTag? = null,
        val children: List<ColumnContentTagTreeNode>? = null) {

    companion object {
        @JvmField
        val LIST_TYPE_TOKEN = object : TypeToken<List<ColumnContentTagTreeNode>>() {}
    }
}
