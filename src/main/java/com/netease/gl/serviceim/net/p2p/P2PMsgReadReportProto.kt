/*
 * Request that marks a P2P conversation as read by adding the other user's uid to the base
 * parameters.
 */
package com.netease.gl.serviceim.net.p2p

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * 标记PVP消息已读
 *
 */
class P2PMsgReadReportProto(private val oppositeUid: String? = null) : GLApiProto() {

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // With no uid or no params object, only the base parameters are sent.
        oppositeUid ?: return
        params ?: return
        params.addProperty(Util.d(""), oppositeUid)
    }
}
