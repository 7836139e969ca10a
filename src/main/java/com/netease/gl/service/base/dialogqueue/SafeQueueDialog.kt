/*
 * Dialog that takes part in the dialog queue. Each constructor installs a wrapping dismiss
 * listener. On every dismiss, the wrapper runs the caller's listener, if any, and then mNext.
 * mNext is read at dismiss time, so a next function set after construction still runs. Later calls
 * to setOnDismissListener replace the wrapper with a new one around the new listener.
 */
package com.netease.gl.service.base.dialogqueue

import android.content.Context
import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.dialog.SafeAppCompatDialog

open class SafeQueueDialog : SafeAppCompatDialog, IDialog {

    /**
     * Called after every dismiss through the wrapping listener; the default is empty.
     */
    var mNext: () -> Unit = {}
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 75142, arrayOf<Class<*>>(Function0::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * Passing null installs a wrapper that only runs mNext, so the queue advances even if no
     * listener is ever set.
     */
    constructor(context: Context) : super(context) {
        setOnDismissListener(null)
    }

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(context, cancelable, cancelListener) {
        setOnDismissListener(null)
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        setOnDismissListener(null)
    }

    override fun setNextFunction(nextFunction: () -> Unit) {
        if (PatchProxy.proxy(arrayOf<Any?>(nextFunction), this, changeQuickRedirect, false, 75144, arrayOf<Class<*>>(Function0::class.java), Void.TYPE).isSupported) {
            return
        }

        mNext = nextFunction
    }

    /**
     * Each call replaces the earlier wrapper, so only the most recent caller listener runs; mNext
     * runs in every case.
     */
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        if (PatchProxy.proxy(arrayOf<Any?>(listener), this, changeQuickRedirect, false, 75143, arrayOf<Class<*>>(DialogInterface.OnDismissListener::class.java), Void.TYPE).isSupported) {
            return
        }

        super.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface) {
                if (PatchProxy.proxy(arrayOf<Any?>(dialog), this, changeQuickRedirect, false, 75146, arrayOf<Class<*>>(DialogInterface::class.java), Void.TYPE).isSupported) {
                    return
                }

                // The caller's listener receives this dialog rather than the raw DialogInterface
                // argument.
                listener?.onDismiss(this@SafeQueueDialog)
                // Runs after the caller's listener, so that listener finishes before the next
                // queued dialog starts.
                mNext()
            }
        })
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
