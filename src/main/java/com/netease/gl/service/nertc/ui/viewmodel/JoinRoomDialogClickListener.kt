/*
 * Click handler for the join-room dialog's non-confirming button: it closes the dialog and logs
 * the click, and takes no room action.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import android.view.View

import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.service.nertc.log.LogHelper
import com.netease.gl.serviceim.business.voiceroom.model.VoiceRoomInfo

internal class JoinRoomDialogClickListener(
    private val dialog: CommonDialog,
    private val isOwnRoom: Boolean,
    private val roomInfo: VoiceRoomInfo?,
    private val channelId: String
) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
        try {
            // Missing room info is logged as empty strings. The trailing true marks this path,
            // while JoinRoomOkClickListener passes false for the confirm click; logging exceptions
            // never escape onClick.
            LogHelper.logJoinRoomDialogClick(
                isOwnRoom,
                roomInfo?.channelId ?: "",
                roomInfo?.roomType ?: "",
                channelId,
                true
            )
        } catch (e: Exception) {
            // Logging failures are ignored
        }
    }
}
