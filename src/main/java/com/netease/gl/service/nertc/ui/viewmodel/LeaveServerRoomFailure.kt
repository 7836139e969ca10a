/*
 * Fails a fresh CommandResponseBuilder with the received throwable after the supplied function
 * configures it, and shows no toast.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import com.netease.gl.service.nertc.interfaces.CommandResponseBuilder

import io.reactivex.functions.Consumer

class LeaveServerRoomFailure(private val function: (CommandResponseBuilder) -> Unit): Consumer<Throwable> {

    override fun accept(e: Throwable) {
        val builder = CommandResponseBuilder()
        function(builder)
        builder.onFail(e)
    }
}
