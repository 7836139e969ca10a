/*
 * Handles taps on a sandbox button: it records the click and reports the label, then asks the
 * shared holder to launch the game in the sandbox with a log entrance.
 */
package com.netease.gl.service.base.gamecenter

import android.view.View
import android.widget.TextView
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.servicegamecenter.bean.SandboxLogEntrance
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class SetupSandboxButtonClickListener internal constructor(private val textView: TextView, private val common: GameActionViewCommon) :
    View.OnClickListener
{
    override fun onClick(v: View?) {
        ViewClickTracker.trackClick(v)
        val content = textView.text?.toString() ?: ""
        common.mListener?.onClickAction(content)
        // The entrance pairs the page id found from the button's context with the result of Util.d
        // on a fixed string; nothing is called after this step.
        common.mGameActionHolder?.launchSandbox(SandboxLogEntrance(PageUtils.findPageId(textView.context), Util.d("z8w=\n")))
    }
}
