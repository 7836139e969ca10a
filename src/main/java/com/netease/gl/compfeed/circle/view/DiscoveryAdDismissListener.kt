/*
 * When the ad dialog closes, logs the ad as consumed, clears GlDialogQueue.isShow, then runs the
 * queue's dismiss callback.
 */
package com.netease.gl.compfeed.circle.view

import android.content.DialogInterface

class DiscoveryAdDismissListener(private val dialog: GlAdDialog) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        dialog.logConsumeAd()
        GlDialogQueue.isShow = false
        GlDialogQueue.onDismissListener?.invoke()
    }
}
