/*
 * Describes one API request that sends six strings: an app key, an applicant role and server, a
 * receiver role and server, and a source. Only the request side is defined, and unpackResults is
 * not overridden, so any reply goes to the base class alone.
 */
package com.netease.gl.business.chatroom.proto

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class AddGameFriendProto(
    val appKey: String,
    private val applicantRoleId: String,
    private val applicantServer: String,
    private val receiverRoleId: String,
    private val receiverServer: String,
    private val source: String
) : GLApiProto() {

    companion object {
        const val GOD_COMMON_RECORD_CARD = "GOD_COMMON_RECORD_CARD"
    }

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), appKey)
        params?.addProperty(Util.d(""), applicantRoleId)
        params?.addProperty(Util.d(""), applicantServer)
        params?.addProperty(Util.d(""), receiverRoleId)
        params?.addProperty(Util.d(""), receiverServer)
        params?.addProperty(Util.d(""), source)
    }
}
