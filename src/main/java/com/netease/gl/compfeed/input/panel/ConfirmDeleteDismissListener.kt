/*
 * Logs how a CommonDialog was closed, once it dismisses, by reading the choice that the click
 * listeners stored on it with setWhich.
 */
package com.netease.gl.compfeed.input.panel

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.feed.log.FeedLogger
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.xcrash.Util

class ConfirmDeleteDismissListener(private val dialog: CommonDialog, private val panel: FeedCommentRecordPanel) : DialogInterface.OnDismissListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onDismiss(di: DialogInterface?) {
        if (PatchProxy.proxy(arrayOf<Any?>(di), this, changeQuickRedirect, false, 62976, arrayOf<Class<*>?>(DialogInterface::class.java), Void.TYPE).isSupported) return
        val which = dialog.getWhich()
        // Any other value is skipped, so nothing is logged unless one of the two click listeners
        // set the choice.
        if (which == 0 || which == 1) {
            // which == 0 becomes true and 1 becomes false. The count is the size of the recorder's
            // times list, or 1 when there is no recorder or no list.
            FeedLogger.glConfirmWindowClk(Util.d("zw==\n"), which == 0, true, true, null, null, panel.mAudioRecorder?.times?.size ?: 1, null, null)
        }
    }
}
