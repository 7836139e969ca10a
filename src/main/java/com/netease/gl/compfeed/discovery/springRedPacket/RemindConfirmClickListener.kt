/*
 * Handles the confirm button of the reminder dialog. It asks RedPacketHelper to turn on the
 * reminder with the activity's reminder id, title and time window, passing a callback that reloads
 * the tasks. It then closes the dialog and logs a confirm event.
 */
package com.netease.gl.compfeed.discovery.springRedPacket

import android.view.View
import tracking.ViewClickTracker
import com.netease.gl.compfeed.discovery.springRedPacket.helper.RedPacketHelper
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.servicelog.constant.LogMap

class RemindConfirmClickListener(
    private val fragment: TaskRedPacketDialogFragment,
    private val commonDialog: CommonDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        ViewClickTracker.trackViewOnClick(v)
        // Missing detail fields fall back to an empty string or 0L, so the request is still made.
        RedPacketHelper.remindConfirm(
            fragment.requireContext(),
            fragment.squareId,
            fragment.actDetail()?.remindId().orEmpty(),
            fragment.actDetail()?.remindTitle().orEmpty(),
            fragment.actDetail()?.remindStartTime()?: 0L,
            fragment.actDetail()?.remindEndTime()?: 0L
        ) {
            confirmRemindAndRefresh(fragment)
        }
        // The dialog closes right after the request is made, without waiting for the callback.
        commonDialog.dismiss()
        LogMap()
            .putAttrs("page_id", fragment.pageId(), "act_id", fragment.actId())
            .commit("clk_spring_festival_remind_popups")
    }

    private fun confirmRemindAndRefresh(fragment: TaskRedPacketDialogFragment) {
        fragment.refreshTasks()
    }
}
