/*
 * Success callback for the join command: it forwards the entity to a freshly configured builder,
 * then notifies the IM voice service.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.nertc.interfaces.CommandResponseBuilder
import com.netease.gl.serviceim.business.voiceroom.model.VoiceCommandEntity
import com.netease.xcrash.Util

internal class JoinNimRoomSuccessHandler(private val function: ((CommandResponseBuilder) -> Unit))
    : (VoiceCommandEntity) -> Unit {
    override fun invoke(entity: VoiceCommandEntity) {
        val builder = CommandResponseBuilder()
        function(builder)
        builder.onSuccess(entity)
        // The IM voice service is notified only after the caller's builder has received the
        // entity; it gets a new command entity derived from the value Util.d returns.
        Sdks.serviceIMSdk.voiceService().notifyCommand(
            entity.getNewVoiceCommandEntity(
                Util.d("")
            )
        )
    }
}
