/*
 * Opens the reminder prompt when the entry is tapped. It logs the entry click and builds a
 * CommonDialog. The left button is handled by RemindDismissClickListener and the right one by
 * RemindConfirmClickListener. It then shows the dialog and logs an exposure event.
 */
package com.netease.gl.compfeed.discovery.springRedPacket

import android.view.View
import tracking.ViewClickTracker
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.servicelog.constant.LogMap

class RemindEntryClickListener(
     private val fragment: TaskRedPacketDialogFragment
) : View.OnClickListener{

    override fun onClick(v: View?) {
        ViewClickTracker.trackViewOnClick(v)
        LogMap()
            .putAttrs("page_id", fragment.pageId(), "act_id", fragment.actId())
            .commit("clk_spring_festival_remind_entry")
        val cd = CommonDialog(fragment.requireContext())
        // Uses built-in prompt text when the activity detail or its reminder content is null.
        cd.setContent(fragment.actDetail()?.remindContent() ?: "开启签到提醒不断签，每日好礼等着你，已有超过90%用户开启")
        cd.setLeftAction("暂不需要", RemindDismissClickListener(cd))
        cd.setLeftTextColor(R.color.gl_color_text_ADB0C0)
        cd.setRightAction("开启提醒", R.color.color_4C97F0, RemindConfirmClickListener(fragment, cd))
        cd.show()
        LogMap()
            .putAttrs("page_id", fragment.pageId(), "act_id", fragment.actId())
            .commit( "exposure_spring_festival_remind_popups")
    }
}
