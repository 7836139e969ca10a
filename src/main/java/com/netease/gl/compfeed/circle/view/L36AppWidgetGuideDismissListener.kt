/*
 * When the dialog closes, clears GlDialogQueue.isShow first, then runs the queue's dismiss
 * callback if one is set.
 */
package com.netease.gl.compfeed.circle.view

import android.content.DialogInterface

object L36AppWidgetGuideDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        GlDialogQueue.isShow = false
        GlDialogQueue.onDismissListener?.invoke()
    }
}
