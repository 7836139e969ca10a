/*
 * Closes the given CommonDialog when the attached view is clicked. The click goes to
 * ViewClickTracker first and then to onClick_proxy, which skips the dismiss if PatchProxy reports
 * the call as supported.
 */
package com.netease.gl.input

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.dialog.CommonDialog
import tracking.ViewClickTracker

class DeleteCategoryDismissClickListener(val dialog: CommonDialog) : View.OnClickListener {


    override fun onClick(v: View) {
        // click tracking hook
        ViewClickTracker.trackClick(v)
        // Tracking comes before the proxy check, so the click is recorded even when a patch takes
        // over the rest of the handling.
        onClick_proxy(v)
    }

    private fun onClick_proxy(view: View) {
        if (PatchProxy.proxy(
                arrayOf(view),
                this,
                changeQuickRedirect,
                false,
                79298,
                arrayOf(View::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        this.dialog.dismiss()
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
