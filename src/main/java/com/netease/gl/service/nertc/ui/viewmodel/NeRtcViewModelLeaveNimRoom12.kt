/*
 * Handles failure when leaving the voice room: it reports the error through onFail, then clears
 * the cached own-member info, the same cleanup the success path does.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import com.netease.gl.service.nertc.cache.VoiceRoomCache
import com.netease.gl.service.nertc.interfaces.CommandResponseBuilder

/**
 * 通知结束语音房
 **/
class NeRtcViewModelLeaveNimRoom12 internal constructor(function: (CommandResponseBuilder) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        val builder = CommandResponseBuilder()
        function.invoke(builder)
        builder.onFail(e)
        // The member info is dropped even though leaving failed, so the cache holds no room after
        // a leave attempt ends here.
        VoiceRoomCache.getInstance().setMyVoiceRoomMemberInfo(null, null)
    }

    private val function: (CommandResponseBuilder) -> Unit

    init {
        this.function = function
    }
}
