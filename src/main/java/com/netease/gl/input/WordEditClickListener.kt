/*
 * Sends a click on a word's edit control to QuickSpeechWidgetV2.editWord, together with the
 * position and word text captured when the listener was built. Tracking happens before the proxy
 * check, and editWord is skipped if PatchProxy reports the call as supported.
 */
package com.netease.gl.input

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import tracking.ViewClickTracker

class WordEditClickListener(val position: Int, val word: String, val widget: QuickSpeechWidgetV2) :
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
                79288,
                arrayOf(View::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Both arguments are values from construction, so the widget gets the word as it was when
        // this listener was made.
        this.widget.editWord(this.position, this.word)
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
