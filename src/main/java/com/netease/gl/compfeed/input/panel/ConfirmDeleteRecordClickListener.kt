/*
 * Click handler that closes a CommonDialog, stores choice 1 for ConfirmDeleteDismissListener, and
 * removes the last part from the panel's audio recorder.
 */
package com.netease.gl.compfeed.input.panel

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.dialog.CommonDialog
import tracking.ViewClickTracker

class ConfirmDeleteRecordClickListener(private val dialog: CommonDialog, private val panel: FeedCommentRecordPanel) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {
        ViewClickTracker.trackClick(view)
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 62975, arrayOf<Class<*>?>(View::class.java), Void.TYPE).isSupported) return
        dialog.dismiss()
        dialog.setWhich(1)
        // With no recorder this step is skipped, but the dialog is still closed and the choice
        // still set.
        panel.mAudioRecorder?.deleteLastPart()
    }
}
