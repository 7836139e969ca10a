/*
 * Handles taps on a launch button: it records the click, reports the label, asks the shared holder
 * to launch, notifies the listener and logs the click, in that order.
 */
package com.netease.gl.service.base.gamecenter

import android.view.View
import android.widget.TextView
import tracking.ViewClickTracker

class SetupLaunchButtonClickListener internal constructor(
    private val textView: TextView,
    private val common: GameActionViewCommon)
    : View.OnClickListener
{
    override fun onClick(v: View?) {
        ViewClickTracker.trackClick(v)
        val content = textView.text?.toString() ?: ""
        common.mListener?.onClickAction(content)
        // With no holder set this step is skipped and the steps after it still run.
        common.mGameActionHolder?.launch()
        common.mListener?.onClickLaunch()
        common.logClickLaunch()
    }
}
