/*
 * Closes a CommonDialog when its cancel view is clicked, after recording the click and letting a
 * Robust redirect handle it first.
 */
package com.netease.gl.compfeed.creation.catalog.trending.holder

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.dialog.CommonDialog
import tracking.ViewClickTracker

class CommentDeleteCancelClickListener(private val dialog: CommonDialog) : View.OnClickListener {

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override// android.view.View.OnClickListener
    fun onClick(v: View?) {
        ViewClickTracker.trackClick(v)
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 26103, arrayOf(View::class.java), Void.TYPE)!!.isSupported) {
            return
        }
        // Only the dialog is closed, and the comment is left untouched.
        dialog.dismiss()
    }
}
