/*
 * Posts a RefreshWelfareAreaEvent for the given square on the event bus each time the attached
 * dialog is dismissed, whatever caused the dismissal.
 */
package com.netease.gl.compfeed.component.bridge

import android.content.DialogInterface

import com.netease.gl.compfeed.feed.event.RefreshWelfareAreaEvent
import com.netease.gl.glbase.util.EventbusUtil

class RefreshWelfareAreaOnDismissListener(
    private val squareId: String
): DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        EventbusUtil.post(RefreshWelfareAreaEvent(squareId, true))
    }
}
