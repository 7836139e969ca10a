/*
 * Dialog fragment that takes part in the queue. It shows itself through the FragmentManager and
 * tag given at construction, and calls the queue's next function from both dismiss paths.
 */
package com.netease.gl.service.sdk.dialogqueue.ui

import androidx.fragment.app.FragmentManager

import com.netease.gl.service.sdk.dialogqueue.interfaces.IDialog
import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment

/**
 * Both arguments are optional, and the no-argument show() can only display the fragment when fm is
 * given.
 */
open class QueueDialogFragment @JvmOverloads constructor(
    private val fm: FragmentManager? = null,
    private val fragmentTag: String? = null
) : DiskLogDialogFragment(), IDialog {

    var mNext: () -> Unit = {  }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            // Ignored so the queue still moves on to the next dialog
        }
        mNext.invoke()
    }

    /**
     * Unlike dismiss(), nothing is caught here, so if the super call throws, mNext is not invoked.
     */
    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        mNext.invoke()
    }

    override fun setNextFunction(mNext: () -> Unit) {
        this.mNext = mNext
    }

    /**
     * Does nothing when fm is null or its state is already saved, so the fragment never appears
     * and mNext is not reached through a dismiss.
     */
    override fun show() {
        if (fm != null && !fm.isStateSaved) {
            show(fm, fragmentTag)
        }
    }

}
