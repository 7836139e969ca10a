/*
 * Sends an API request with no parameters of its own and parses the result object into
 * msgTabBackup.
 */
package com.netease.gl.serviceim.net.chatroom

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.chatroom.model.MsgTabBackup
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetTabListBackupProto : GLApiProto() {

    override fun api(): String {
        return Util.d("")
    }

    var msgTabBackup: MsgTabBackup? = null
    override fun unpackResults(results: JsonObject?) {
        // The base handling runs before parsing, and the parse is not wrapped in a try/catch here,
        // unlike the chat room create request.
        super.unpackResults(results)

        msgTabBackup = JsonUtil.fromJson(results, MsgTabBackup::class.java)
    }
}
