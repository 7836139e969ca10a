/*
 * Handles the tap that starts setting a reminder. It logs an event and builds a CommonDialog
 * showing the act's calendar alert title. The left button is wired to ReminderCancelClickListener
 * and the right button to ReminderConfirmClickListener. It then shows the dialog and logs a second
 * event.
 */
package com.netease.gl.compfeed.discovery.springRedPacket

import android.view.View
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.servicelog.constant.LogMap
import com.netease.xcrash.Util

class ReminderSetClickListener(val fragment: TaskRedPacketDialogFragment):View.OnClickListener{
    override fun onClick(v: View?) {
        LogMap()
            .putAttrs(Util.d(""), fragment.pageId, Util.d(""), fragment.actId)
            .commit(Util.d(""))
        val commonDialog = CommonDialog(fragment.requireContext())
        // When the fragment has no act loaded, the content falls back to the Util.d text.
        val title = fragment.springVideoAct?.calenderAlertTitle ?: Util.d("")
        commonDialog.setContent(title)
        commonDialog.setLeftAction(Util.d(""),ReminderCancelClickListener(commonDialog))
        commonDialog.setLeftTextColor(R.color.gl_color_text_ADB0C0)
        val confirmColor = R.color.color_4C97F0
        // The confirm listener receives this dialog so it can dismiss it after turning the
        // reminder on.
        commonDialog.setRightAction(Util.d(""),confirmColor,ReminderConfirmClickListener(fragment = fragment,commonDialog))
        commonDialog.show()
        LogMap()
            .putAttrs(Util.d(""), fragment.pageId, Util.d(""), fragment.actId)
            .commit(Util.d(""))
    }
}
