/*
 * A click listener that opens the common settings screen through Sdks.compSettingSdk and then
 * dismisses the supplied CommonDialog. The click is tracked first, and a Robust patch that reports
 * isSupported replaces both steps.
 */
package com.netease.gl.compfeed.immerseVideo

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.dialog.CommonDialog
import tracking.ViewClickTracker

class OpenSettingsClickListener internal constructor(
    private val entryView: TaskCenterEntryView,
    private val commonDialog: CommonDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        ViewClickTracker.trackClick(v)
        if (!PatchProxy.proxy(
                arrayOf<Any?>(v),
                this,
                changeQuickRedirect,
                false,
                59961,
                arrayOf<Class<*>>(View::class.java),
                Void.TYPE
            ).isSupported
        ) {
            // The activity is started with the entry view's context rather than the clicked
            // view's, and the dialog is dismissed only after the start request has been made.
            Sdks.compSettingSdk.startCommonSettingActivity(entryView.context)
            commonDialog.dismiss()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
