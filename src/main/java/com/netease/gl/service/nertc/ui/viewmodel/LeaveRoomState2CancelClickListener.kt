/*
 * Cancel button handler for the state-2 leave dialog. It dismisses the dialog, then lets the
 * stored function fill a new response builder and fires that builder's cancel path. Finally it
 * logs a DIALOG_STATE_2 cancel click, ignoring any logging exception.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import android.view.View
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.service.nertc.interfaces.CommandResponseBuilder
import com.netease.gl.service.nertc.log.LogHelper

internal class LeaveRoomState2CancelClickListener(
    private val dialog: CommonDialog,
    private val function: Function1<CommandResponseBuilder, Unit>,
    private val channelId: String,
    private val roomType: String
) : View.OnClickListener {

    override fun onClick(view: View?) {
        dialog.dismiss()
        // A new builder per click means handlers registered on an earlier click are never reused.
        val builder = CommandResponseBuilder()
        function.invoke(builder)
        builder.onCancel()
        try {
            LogHelper.logLeaveRoomDialogClick(
                LogHelper.DIALOG_STATE_2,
                channelId,
                roomType,
                LogHelper.DIALOG_LEAVE_BUTTON_TYPE_CANCEL
            )
        } catch (e: java.lang.Exception) {
        }
    }
}
