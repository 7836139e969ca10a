/*
 * Shows a popup tip below the given LinearLayout when the string data lacks a marker text from
 * Util.d. The popup holds one TextView, and both the window and the TextView are built from the
 * wrapper's activity.
 */
package com.netease.gl.business.componentview.demo.once

import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.netease.componentview.base.ActivityWrapper
import com.netease.componentview.constant.AndroidLifeCycle
import com.netease.componentview.template.OnceComponentView
import com.netease.xcrash.Util

class DemoGodlikeOnceNewFunctionTipsViewByComponentView : OnceComponentView<LinearLayout, String?>() {
    override fun viewId(): Int {
        return 0
    }

    override fun onExecute(
        wrapper: ActivityWrapper,
        cycle: AndroidLifeCycle,
        view: LinearLayout?,
        data: String?
    ) {
        // Shown when there is no data or the data lacks the marker
        if (data?.contains(Util.d("")) != true) {
            PopupWindow(wrapper.activity).apply {
                contentView = TextView(wrapper.activity).apply {
                    text = Util.d("")
                }
                // The popup is anchored below the view with no extra offset.
                showAsDropDown(view)
            }
        }
    }
}
