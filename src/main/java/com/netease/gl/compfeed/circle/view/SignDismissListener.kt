/*
 * Clears both GlDialogQueue flags, isShow and isSquareSignOrStartAlertShow, runs the queue's
 * dismiss callback, then posts a DialogEvent carrying false on the event bus.
 */
package com.netease.gl.compfeed.circle.view

import android.content.DialogInterface
import com.netease.gl.compfeed.circle.event.DialogEvent
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.xcrash.Util

object SignDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        GlDialogQueue.isShow = false
        GlDialogQueue.isSquareSignOrStartAlertShow = false
        GlDialogQueue.onDismissListener?.invoke()
        EventbusUtil.post(DialogEvent(false, Util.d("")))
    }
}
