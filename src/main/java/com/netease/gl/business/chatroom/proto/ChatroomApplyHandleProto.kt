/*
 * Sends a request about one applicant, made of a server id, target uid and method. Gson writes
 * each of them as JSON null when it is null.
 */
package com.netease.gl.business.chatroom.proto

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChatroomApplyHandleProto(
    val serverId: String?,
    val targetUid: String?,
    val method: String?
) : GLApiProto() {

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), serverId)
        params?.addProperty(Util.d(""), targetUid)
        params?.addProperty(Util.d(""), method)
    }
}
