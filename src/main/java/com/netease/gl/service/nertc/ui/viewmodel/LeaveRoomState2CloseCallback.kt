/*
 * Logs the outcome of a close started from the state-2 dialog, forwarding the success flag, a
 * Util.d value and the nullable room info to LogHelper.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import com.netease.gl.service.nertc.interfaces.LogCloseVoiceRoomCallback
import com.netease.gl.service.nertc.log.LogHelper
import com.netease.gl.serviceim.business.voiceroom.model.VoiceRoomInfo
import com.netease.xcrash.Util

internal class LeaveRoomState2CloseCallback : LogCloseVoiceRoomCallback {
    override fun onCloseComplete(succ: Boolean, voiceRoomInfo: VoiceRoomInfo?) {
        LogHelper.logCloseNewHouseResult(succ, Util.d(""), voiceRoomInfo)
    }
}
