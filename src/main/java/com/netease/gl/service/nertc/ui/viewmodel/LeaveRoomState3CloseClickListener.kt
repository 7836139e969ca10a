/*
 * Close button handler for the state-3 leave dialog. On click it dismisses the dialog, then asks
 * the view model to close the room using the stored activity, channel, result and response
 * function. It supplies LeaveRoomState3CloseCallback to log the close outcome, then records the
 * click as a DIALOG_STATE_3 close.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import android.app.Activity
import android.view.View
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.service.nertc.interfaces.BehaviorResult
import com.netease.gl.service.nertc.interfaces.CommandResponseBuilder
import com.netease.gl.service.nertc.log.LogHelper

internal class LeaveRoomState3CloseClickListener(
    private val dialog: CommonDialog,
    private val viewModel: NeRtcViewModel,
    private val context: Activity,
    private val channelId: String,
    private val result: BehaviorResult,
    private val function: Function1<CommandResponseBuilder, Unit>,
    private val roomType: String
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        viewModel.closeRoom(
            context,
            channelId,
            result,
            function,
            LeaveRoomState3CloseCallback()
        )
        // Logging errors are discarded, because the close request was already sent and its result
        // arrives through the callback.
        try {
            LogHelper.logLeaveRoomDialogClick(
                LogHelper.DIALOG_STATE_3,
                channelId,
                roomType,
                LogHelper.DIALOG_LEAVE_BUTTON_TYPE_CLOSE
            )
        } catch (e: java.lang.Exception) {
        }
    }
}
