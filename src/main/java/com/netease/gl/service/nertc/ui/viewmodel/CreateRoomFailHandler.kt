/*
 * Passes a create-room failure on to the caller's onFail on a new builder filled by the caller's
 * function, then may announce the failed creation on the event bus.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import com.meituan.robust.ChangeQuickRedirect
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.nertc.exception.DialogException
import com.netease.gl.service.nertc.interfaces.CommandResponseBuilder
import com.netease.gl.service.nertc.ui.event.VoiceRoomCreateEvent
import kotlin.jvm.internal.Lambda

internal class CreateRoomFailHandler(val function: (handlerBuilder: CommandResponseBuilder) -> Unit) :
    Lambda<Unit>(1), (Throwable) -> Unit {
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(e: Throwable) {
        val handlerBuilder = CommandResponseBuilder()
        function.invoke(handlerBuilder)
        handlerBuilder.onFail(e)
        // A DialogException posts no VoiceRoomCreateEvent(false). Any other Throwable posts it,
        // and only after the caller's onFail has run.
        if (e !is DialogException) EventbusUtil.post(VoiceRoomCreateEvent(false))
    }
}
