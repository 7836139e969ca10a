/*
 * Passes create-room success on to the caller and then broadcasts it. A new CommandResponseBuilder
 * is filled by the caller's function and given the VoiceCommandEntity through onSuccess. Only
 * after that returns is VoiceRoomCreateEvent(true) posted on the event bus.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import com.meituan.robust.ChangeQuickRedirect
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.nertc.interfaces.CommandResponseBuilder
import com.netease.gl.service.nertc.ui.event.VoiceRoomCreateEvent
import com.netease.gl.serviceim.business.voiceroom.model.VoiceCommandEntity
import kotlin.jvm.internal.Lambda

internal class CreateRoomSuccessHandler(val function: (handlerBuilder: CommandResponseBuilder) -> Unit) :
    Lambda<Unit>(1), (VoiceCommandEntity) -> Unit {
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(entity: VoiceCommandEntity) {
        val handlerBuilder = CommandResponseBuilder()
        function.invoke(handlerBuilder)
        handlerBuilder.onSuccess(entity)
        EventbusUtil.post(VoiceRoomCreateEvent(true))
    }
}
