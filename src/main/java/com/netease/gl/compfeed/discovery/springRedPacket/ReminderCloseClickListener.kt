/*
 * Turns off the reminder for the fragment's square through RedPacketActHelper, sending an empty
 * title when no act is loaded, then re-queries the reminder state.
 */
package com.netease.gl.compfeed.discovery.springRedPacket

import android.view.View
import com.netease.gl.compfeed.discovery.springRedPacket.helper.RedPacketActHelper

class ReminderCloseClickListener(val fragment: TaskRedPacketDialogFragment):View.OnClickListener {
    override fun onClick(v: View?) {
        RedPacketActHelper.closeRemind(
            fragment.requireContext(),
            fragment.squareId,
            fragment.springVideoAct?.notificationTitle ?: "",
        ) { fragment.queryReminder() }
    }
}
