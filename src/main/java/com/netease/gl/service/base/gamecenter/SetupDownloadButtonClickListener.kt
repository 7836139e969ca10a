/*
 * Handles taps on a download button: it records the click, reports the button's label and then a
 * download click to the listener, and finally starts the action.
 */
package com.netease.gl.service.base.gamecenter

import android.view.View
import android.widget.TextView
import tracking.ViewClickTracker

class SetupDownloadButtonClickListener internal constructor(private val textView: TextView, private val common: GameActionViewCommon): View.OnClickListener
{
    override fun onClick(v: View?) {
        ViewClickTracker.trackClick(v)
        // A missing label is sent as an empty string.
        val content = textView.text?.toString() ?: ""
        common.mListener?.onClickAction(content)
        common.mListener?.onClickDownload()
        common.performClickStart()
    }
}
