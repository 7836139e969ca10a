/*
 * Handles the confirm button of the reminder dialog. It asks RedPacketActHelper to turn on a
 * reminder for the fragment's square using the act's notification title, URL and time window. It
 * then closes the dialog and records a log event with the page and act ids.
 */
package com.netease.gl.compfeed.discovery.springRedPacket

import android.view.View
import com.netease.gl.compfeed.discovery.springRedPacket.helper.RedPacketActHelper
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.servicelog.constant.LogMap
import com.netease.xcrash.Util

class ReminderConfirmClickListener(val fragment: TaskRedPacketDialogFragment, val commonDialog:CommonDialog):View.OnClickListener {
    override fun onClick(v: View?){
        // Missing act fields fall back to empty strings and 0L times. The trailing lambda
        // refreshes the fragment's reminder state through queryReminder.
        RedPacketActHelper.openRemind(
            fragment.requireContext(),
            fragment.squareId,
            fragment.springVideoAct?.notificationTitle ?: "",
            fragment.springVideoAct?.notificationUrl ?: "",
            fragment.springVideoAct?.notificationStartTime ?: 0L ,
            fragment.springVideoAct?.notificationEndTime ?:0L
        ) { fragment.queryReminder()
        }
        // The dialog closes as soon as openRemind returns, whether or not the refresh callback has
        // run yet.
        commonDialog.dismiss()
        LogMap().putAttrs(
            Util.d(""), fragment.pageId,
            Util.d(""), fragment.actId
        ).commit(Util.d(""))
    }

}
