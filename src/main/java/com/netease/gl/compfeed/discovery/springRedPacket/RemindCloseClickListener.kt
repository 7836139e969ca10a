/*
 * Handles a tap that turns off the task dialog's reminder. It logs the click, then asks
 * RedPacketHelper to close the reminder for the fragment's square and reminder id, and passes a
 * callback that reloads the task list.
 */
package com.netease.gl.compfeed.discovery.springRedPacket

import android.view.View
import tracking.ViewClickTracker
import com.netease.gl.compfeed.discovery.springRedPacket.helper.RedPacketHelper

class RemindCloseClickListener(
    private val fragment: TaskRedPacketDialogFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        ViewClickTracker.trackViewOnClick(v)
        // A missing activity detail or reminder id is sent as an empty string.
        RedPacketHelper.remindClose(
            fragment.requireContext(),
            fragment.squareId,
            fragment.actDetail()?.remindId().orEmpty()
        ) {
            refreshAfterClose(fragment)
        }
    }

    private fun refreshAfterClose(fragment: TaskRedPacketDialogFragment) {
        fragment.refreshTasks()
    }
}
