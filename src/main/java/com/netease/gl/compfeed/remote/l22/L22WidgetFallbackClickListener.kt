/*
 * Tap handler for launchers that can't pin widgets: it opens a web page from the action view's
 * context and logs an event through the dialog.
 */
package com.netease.gl.compfeed.remote.l22

import android.view.View
import android.widget.TextView

import com.netease.gl.service.base.helper.WebComponentLaunchUtil
import com.netease.xcrash.Util

class L22WidgetFallbackClickListener(private val actionView: TextView, private val dialog: L22WidgetGuideDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        WebComponentLaunchUtil.launch(actionView.context, Util.d(""))
        dialog.logWithEventId(Util.d(""))
    }
}
