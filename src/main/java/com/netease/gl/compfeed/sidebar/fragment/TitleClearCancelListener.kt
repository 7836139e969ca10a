/*
 * Closes the clear-history confirmation dialog without deleting anything. It is the dialog's right
 * action, set up by TitleClearClickListener.
 */
package com.netease.gl.compfeed.sidebar.fragment

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.dialog.CommonDialog
import tracking.ViewClickTracker

internal class TitleClearCancelListener constructor(private val dialog: CommonDialog) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (!PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 58629, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            dialog.dismiss()
        }
        ViewClickTracker.trackClick(v)
    }
}
