/*
 * Sends one request carrying a serverId plus a second parameter whose key and value are both
 * fixed. A null serverId goes out as JSON null.
 */
package com.netease.gl.business.chatroom.proto

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChatroomApplyCleanProto(
    val serverId: String?
) : GLApiProto() {

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), Util.d(""))
        params?.addProperty(Util.d(""), serverId)
    }
}
