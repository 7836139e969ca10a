/*
 * Logs the outcome of a close started from the state-1 leave dialog by passing the success flag, a
 * Util.d value and the room info, which may be null, to LogHelper.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import com.netease.gl.service.nertc.interfaces.LogCloseVoiceRoomCallback
import com.netease.gl.service.nertc.log.LogHelper
import com.netease.gl.serviceim.business.voiceroom.model.VoiceRoomInfo
import com.netease.xcrash.Util

internal class LeaveRoomDialogCloseCallback : LogCloseVoiceRoomCallback {
    override fun onCloseComplete(success: Boolean, voiceRoomInfo: VoiceRoomInfo?) {
        LogHelper.logCloseNewHouseResult(success, Util.d(""), voiceRoomInfo)
    }
}
