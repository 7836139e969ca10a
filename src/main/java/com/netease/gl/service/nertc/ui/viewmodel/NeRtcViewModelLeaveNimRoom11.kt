/*
 * Handles success when leaving the voice room: it reports onSuccess with the command entity
 * through a builder set up by the caller. It then clears the cached own-member info in
 * VoiceRoomCache.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import com.netease.gl.service.nertc.cache.VoiceRoomCache
import com.netease.gl.service.nertc.interfaces.CommandResponseBuilder
import com.netease.gl.serviceim.business.voiceroom.model.VoiceCommandEntity

/**
 * 通知结束语音房
 **/
class NeRtcViewModelLeaveNimRoom11 internal constructor(function: (CommandResponseBuilder) -> Unit) :
    (VoiceCommandEntity) -> Unit {
    override fun invoke(commandEntity: VoiceCommandEntity) {
        val builder = CommandResponseBuilder()
        function.invoke(builder)
        builder.onSuccess(commandEntity)
        // The cache is cleared only after onSuccess returns.
        VoiceRoomCache.getInstance().setMyVoiceRoomMemberInfo(null, null)
    }

    private val function: (CommandResponseBuilder) -> Unit

    init {
        this.function = function
    }
}
