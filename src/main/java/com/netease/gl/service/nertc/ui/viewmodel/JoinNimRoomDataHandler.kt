/*
 * Data callback for the join command: it applies the caller's configuration to a new
 * CommandResponseBuilder and then passes the received proto to that builder.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import com.netease.gl.service.nertc.interfaces.CommandResponseBuilder
import com.netease.gl.servicenet.proto.GLBaseProto

internal class JoinNimRoomDataHandler(private val function: ((CommandResponseBuilder) -> Unit))
    : (GLBaseProto) -> Unit {
    override fun invoke(proto: GLBaseProto) {
        val builder = CommandResponseBuilder()
        function(builder)
        builder.onGetData(proto)
    }
}
