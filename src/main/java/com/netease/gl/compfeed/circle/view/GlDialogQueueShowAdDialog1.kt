/*
 * Dismiss callback for an ad dialog. It records the ad as consumed, clears both queue showing
 * flags, fires the queue's dismiss listener and posts a DialogEvent carrying false.
 */
package com.netease.gl.compfeed.circle.view

import android.content.DialogInterface
import com.netease.gl.compfeed.circle.event.DialogEvent
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.xcrash.Util

class GlDialogQueueShowAdDialog1(
    private val dialog: GlAdDialog
) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        dialog.logConsumeAd()
        GlDialogQueue.isShow = false
        GlDialogQueue.isSquareSignOrStartAlertShow = false
        GlDialogQueue.onDismissListener?.invoke()
        EventbusUtil.post(DialogEvent(false, Util.d("")))
    }
}
