/*
 * Failure callback for the join command that configures a fresh builder with the caller's function
 * and then reports the throwable on it.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import com.netease.gl.service.nertc.interfaces.CommandResponseBuilder

internal class JoinNimRoomFailHandler(private val function: ((CommandResponseBuilder) -> Unit))
    : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        val builder = CommandResponseBuilder()
        function(builder)
        builder.onFail(e)
    }
}
