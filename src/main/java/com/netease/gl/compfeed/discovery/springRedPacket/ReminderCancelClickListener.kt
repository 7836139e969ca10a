/*
 * Dismisses the given confirmation dialog when its cancel button is tapped and does nothing else.
 */
package com.netease.gl.compfeed.discovery.springRedPacket

import android.view.View
import com.netease.gl.glbase.dialog.CommonDialog

class ReminderCancelClickListener(private val commonDialog: CommonDialog): View.OnClickListener{
    override fun onClick(v: View?) {
        commonDialog.dismiss()
    }
}
