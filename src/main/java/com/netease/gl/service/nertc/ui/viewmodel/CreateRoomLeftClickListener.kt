/*
 * Handles the dialog's left button by dismissing the dialog and logging the click with ownership,
 * channel id, room type and true as the last flag. Any logging error is ignored.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import android.view.View
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.service.nertc.log.LogHelper
import com.netease.gl.serviceim.business.voiceroom.model.VoiceRoomInfo
import kotlin.jvm.internal.Ref

class CreateRoomLeftClickListener(
    private val dialog: CommonDialog,
    private val isOwn: Ref.BooleanRef,
    private val roomInfo: VoiceRoomInfo?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        try {
            LogHelper.logCreateRoomDialogClick(
                isOwn.element, roomInfo?.channelId ?: "", roomInfo?.roomType ?: "", true
            )
        } catch (e: Exception) {
        }
    }
}
