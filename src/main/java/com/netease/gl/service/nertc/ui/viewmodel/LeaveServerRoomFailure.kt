package com.netease.gl.service.nertc.ui.viewmodel

import com.netease.gl.service.nertc.interfaces.CommandResponseBuilder

import yb.g_2

class LeaveServerRoomFailure(private val function: (CommandResponseBuilder) -> Unit): g_2<Throwable> {

    override fun accept(e: Throwable) {
        val builder = CommandResponseBuilder()
        function(builder)
        builder.onFail(e)
    }
}
