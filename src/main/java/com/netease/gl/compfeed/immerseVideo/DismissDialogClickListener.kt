/*
 * A click listener that dismisses the supplied CommonDialog and then passes false to the entry
 * view's showOrHideTaskCenterEntryNotifyTipView. Each click is reported to ViewClickTracker before
 * anything else, even when a patch takes over.
 */
package com.netease.gl.compfeed.immerseVideo

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.dialog.CommonDialog
import tracking.ViewClickTracker

class DismissDialogClickListener internal constructor(
    private val commonDialog: CommonDialog,
    private val entryView: TaskCenterEntryView
) : View.OnClickListener {
    override fun onClick(view: View?) {
        ViewClickTracker.trackClick(view)
        // When an installed Robust patch handles this method, isSupported is true and the
        // dismissal and tip hiding below are skipped.
        if (!PatchProxy.proxy(
                arrayOf<Any?>(view),
                this,
                changeQuickRedirect,
                false,
                59960,
                arrayOf<Class<*>>(View::class.java),
                Void.TYPE
            ).isSupported
        ) {
            commonDialog.dismiss()
            entryView.showOrHideTaskCenterEntryNotifyTipView(false)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
