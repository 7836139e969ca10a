/*
 * Closes the dialog passed to its constructor when clicked. The click is tracked before the patch
 * check, so it is recorded even when a patch replaces the dismiss.
 */
package com.netease.gl.compsetting.adapter

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.dialog.CommonDialog
import tracking.ViewClickTracker

class RemoveDialogClickListener(private val dialog: CommonDialog) : View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View) {
        ViewClickTracker.trackClick(view)
        if (!PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 70796, arrayOf(View::class.java), Void.TYPE).isSupported)
            dialog.dismiss()
    }
}
