/*
 * AppCompat-based dialog that moves the queue on from its dismiss listener, calling the next
 * function after any listener a caller sets.
 */
package com.netease.gl.service.sdk.dialogqueue.ui

import android.content.Context
import android.content.DialogInterface

import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.service.sdk.dialogqueue.interfaces.IDialog

open class SafeQueueDialog: SafeAppCompatDialog, IDialog {

    /**
     * Every constructor installs the wrapping listener right away, so mNext runs on dismiss even
     * if no listener is ever set.
     */
    constructor(context: Context) : super(context) {
        setOnDismissListener(null)
    }

    constructor(context: Context, theme: Int) : super(context, theme) {
        setOnDismissListener(null)
    }

    constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?
    ) : super(context, cancelable, cancelListener) {
        setOnDismissListener(null)
    }

    /**
     * The listener lambda reads this field when the dismiss happens, so a function set after
     * construction is still the one invoked.
     */
    var mNext: () -> Unit = {  }

    override fun setNextFunction(mNext: () -> Unit) {
        this.mNext = mNext
    }

    /**
     * The caller's listener runs before mNext, and a later call replaces that listener while
     * keeping the mNext call.
     */
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        super.setOnDismissListener {
            listener?.onDismiss(this)
            mNext.invoke()
        }
    }

}
