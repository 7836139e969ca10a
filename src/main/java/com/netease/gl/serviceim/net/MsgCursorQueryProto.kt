/*
 * Queries message cursors. unpackResults finds the "list" array in the response and parses it into
 * MsgCursorEntity objects, exposed through the read-only cursors property.
 */
package com.netease.gl.serviceim.net

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.gl.serviceim.net.model.MsgCursorEntity

class MsgCursorQueryProto : GLApiProto() {
    var cursors: List<MsgCursorEntity> = emptyList()
        private set

    override fun api(): String {
        return "/msg/cursor/query"
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        if (results == null) {
            return
        }
        // The list may sit at the top level or be wrapped in a "data" object
        val rawList = results.getAsJsonArray("list") ?: results.getAsJsonObject("data")?.getAsJsonArray("list") ?: return
        // A top-level list wins over data.list. If neither exists, the method returns and cursors
        // keeps its prior value. A null parse result sets cursors to an empty list.
        cursors =
            JsonUtil.parseList(rawList, MsgCursorEntity.listTypeToken) ?: listOf()
    }
}
