/*
 * Dialog that tells the queue to move on once it is dismissed, by calling the function set through
 * setNextFunction after any caller-supplied dismiss listener has run.
 */
package com.netease.gl.service.sdk.dialogqueue.ui

import android.content.Context
import android.content.DialogInterface

import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.service.sdk.dialogqueue.interfaces.IDialog

open class CommonQueueDialog(context: Context) : CommonDialog(context), IDialog {

    /**
     * Starts as a no-op, so dismissing before the queue sets it does nothing extra.
     */
    var mNext: () -> Unit = {  }

    init {
        // Installs the wrapping listener even when callers never set one, so mNext still runs on
        // dismiss.
        setOnDismissListener(null)
    }

    override fun setNextFunction(mNext: () -> Unit) {
        this.mNext = mNext
    }

    /**
     * A caller's listener runs first and mNext second; setting a new listener replaces the old one
     * but keeps the mNext call.
     */
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        super.setOnDismissListener {
            listener?.onDismiss(this)
            mNext.invoke()
        }
    }

}
