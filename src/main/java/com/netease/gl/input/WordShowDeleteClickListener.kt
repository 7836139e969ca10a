/*
 * Puts a quick-speech word row into its delete-confirm state: the edit and delete icons are hidden
 * and the text delete control is shown. A click is tracked first, and the view changes are skipped
 * if PatchProxy reports the call as supported.
 */
package com.netease.gl.input

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import tracking.ViewClickTracker

class WordShowDeleteClickListener(val holder: QuickSpeechWidgetV2.QuickSpeechWordHolder) :
    View.OnClickListener {


    override fun onClick(v: View) {
        // click tracking hook
        ViewClickTracker.trackClick(v)
        onClick_proxy(v)
    }

    private fun onClick_proxy(view: View) {
        if (PatchProxy.proxy(
                arrayOf(view),
                this,
                changeQuickRedirect,
                false,
                79289,
                arrayOf(View::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Both icons are set to GONE rather than INVISIBLE, so they also give up their layout
        // space while tvDelete is shown.
        holder.ivEdit.visibility = View.GONE
        holder.ivDelete.visibility = View.GONE
        // This listener never switches the row back, so restoring the icons must happen elsewhere.
        holder.tvDelete.visibility = View.VISIBLE
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
