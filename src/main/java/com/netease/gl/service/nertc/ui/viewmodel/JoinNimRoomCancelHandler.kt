/*
 * Cancel callback for the NIM join command that runs the caller's configuration function on a
 * fresh CommandResponseBuilder, then signals cancellation on that builder.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import com.netease.gl.service.nertc.interfaces.CommandResponseBuilder

internal class JoinNimRoomCancelHandler(private val function: ((CommandResponseBuilder) -> Unit))
    : () -> Unit {
    override fun invoke() {
        val builder = CommandResponseBuilder()
        function(builder)
        builder.onCancel()
    }
}
