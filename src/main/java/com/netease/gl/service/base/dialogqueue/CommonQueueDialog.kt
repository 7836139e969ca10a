/*
 * Queue-aware dialog: every dismiss listener is wrapped so that mNext, which the queue sets
 * through setNextFunction, runs after it.
 */
package com.netease.gl.service.base.dialogqueue

import android.content.Context
import android.content.DialogInterface
import com.netease.gl.glbase.dialog.CommonDialog

open class CommonQueueDialog(context: Context) : CommonDialog(context), IDialog {

    var mNext: () -> Unit = {

    }
        set(value) {
            field = value
        }

    init {
        // Installs the wrapper even without a listener, so mNext still runs on dismiss when
        // callers never set one.
        setOnDismissListener(null)
    }

    override fun setNextFunction(mNext: () -> Unit) {
        this.mNext = mNext
    }

    // Always wraps the listener so the queue advances after the dialog is dismissed
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        super.setOnDismissListener {
            listener?.onDismiss(this)
            mNext.invoke()
        }
    }
}
