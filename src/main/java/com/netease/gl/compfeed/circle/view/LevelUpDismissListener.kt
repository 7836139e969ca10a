/*
 * Runs GlDialogQueue's dismiss callback before clearing isShow, so that callback still sees isShow
 * as true while it runs.
 */
package com.netease.gl.compfeed.circle.view

import android.content.DialogInterface

object LevelUpDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        GlDialogQueue.onDismissListener?.invoke()
        GlDialogQueue.isShow = false
    }
}
