/*
 * Closes a CommonDialog when its cancel button is clicked, after the click has been recorded by
 * ViewClickTracker.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.activity

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.dialog.CommonDialog
import tracking.ViewClickTracker

class ImageFactoryCancelClickListener(private val commonDialog: CommonDialog) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Tracking runs before the patch check, so the click is recorded even when a patch takes
        // over the rest of the handler.
        ViewClickTracker.track(view)
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 120793, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            return
        }
        commonDialog.dismiss()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
