/*
 * Handles the three buttons of LastHostDialog for one channel. Leave and close pass the stored
 * activity, channel, result and response function to NeRtcViewModel. Cancel finishes the response
 * locally without calling the view model. Each button then logs its click under DIALOG_STATE_1
 * with the room type. The room action always runs before the log call, so a logging failure cannot
 * stop it.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import android.app.Activity
import com.netease.gl.service.nertc.interfaces.BehaviorResult
import com.netease.gl.service.nertc.interfaces.CommandResponseBuilder
import com.netease.gl.service.nertc.log.LogHelper
import com.netease.gl.service.nertc.ui.dialog.LastHostDialog

internal class LeaveRoomDialogCallback(
    private val viewModel: NeRtcViewModel,
    private val context: Activity,
    private val channelId: String,
    private val result: BehaviorResult,
    private val function: Function1<CommandResponseBuilder, Unit>,
    private val roomType: String
) :
    LastHostDialog.DialogCallback {
    override fun onLeaveRoom() {
        viewModel.leaveServerRoom(
            context,
            channelId,
            result,
            function
        )
        // Any exception from logging is swallowed here, because the leave request has already been
        // issued and must not be affected.
        try {
            LogHelper.logLeaveRoomDialogClick(
                LogHelper.DIALOG_STATE_1,
                channelId,
                roomType,
                LogHelper.DIALOG_LEAVE_BUTTON_TYPE_LEAVE
            )
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Passes a LeaveRoomDialogCloseCallback so the outcome of the close request is reported to
     * logCloseNewHouseResult.
     */
    override fun onCloseRoom() {
        // 关闭房间
        viewModel.closeRoom(
            context,
            channelId,
            result,
            function,
            LeaveRoomDialogCloseCallback()
        )
        try {
            LogHelper.logLeaveRoomDialogClick(
                LogHelper.DIALOG_STATE_1,
                channelId,
                roomType,
                LogHelper.DIALOG_LEAVE_BUTTON_TYPE_CLOSE
            )
        } catch (e: java.lang.Exception) {
        }
    }

    override fun onCancel() {
        // A fresh builder is created for each cancel. The function runs first so that the cancel
        // handler it registers is in place when onCancel() fires it.
        val builder = CommandResponseBuilder()
        function.invoke(builder)
        builder.onCancel()
        try {
            LogHelper.logLeaveRoomDialogClick(
                LogHelper.DIALOG_STATE_1,
                channelId,
                roomType,
                LogHelper.DIALOG_LEAVE_BUTTON_TYPE_CANCEL
            )
        } catch (e: java.lang.Exception) {
        }
    }


}
