/*
 * Handles an error in the room-close stream: the caller's function configures a fresh
 * CommandResponseBuilder, and then the throwable is passed to its onFail.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import com.netease.gl.service.nertc.interfaces.CommandResponseBuilder
import io.reactivex.functions.Consumer

class CloseRoomErrorConsumer<T>(
    private val function: Function1<CommandResponseBuilder, kotlin.Unit>
): Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        val builder = CommandResponseBuilder()
        function.invoke(builder)
        builder.onFail(throwable)
    }

}
