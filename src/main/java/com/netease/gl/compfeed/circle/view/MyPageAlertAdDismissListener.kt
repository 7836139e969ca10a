/*
 * When the dialog closes, logs the ad as consumed, clears GlDialogQueue.isShow, then runs the
 * queue's dismiss callback if one is set.
 */
package com.netease.gl.compfeed.circle.view

import android.content.DialogInterface

class MyPageAlertAdDismissListener(private val dialog: GlMineAdDialog) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        dialog.logConsumeAd()
        GlDialogQueue.isShow = false
        GlDialogQueue.onDismissListener?.invoke()
    }
}
