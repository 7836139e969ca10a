/*
 * Alert dialog that moves the queue on from dismiss() itself rather than from a dismiss listener.
 */
package com.netease.gl.service.sdk.dialogqueue.ui

import android.content.Context

import com.netease.gl.glbase.dialog.SafeAlertDialog
import com.netease.gl.service.sdk.dialogqueue.interfaces.IDialog

open class QueueAlertDialog(
    context: Context,
    theme: Int = 0
) : SafeAlertDialog(context, theme), IDialog {

    var mNext: () -> Unit = {  }

    /**
     * Every call invokes mNext after the attempt to dismiss, even when that attempt throws, so
     * repeated calls each invoke it.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            // Ignored so the queue still moves on to the next dialog
        }
        mNext.invoke()
    }

    override fun setNextFunction(mNext: () -> Unit) {
        this.mNext = mNext
    }

}
