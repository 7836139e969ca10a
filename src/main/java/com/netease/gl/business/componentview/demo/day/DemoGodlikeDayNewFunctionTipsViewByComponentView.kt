/*
 * Shows a text popup below a target LinearLayout unless the String data contains a marker, using
 * the day period from DayComponentView. The generic onExecute casts the view and hands off to the
 * typed overload, which decides whether to build the popup.
 */
package com.netease.gl.business.componentview.demo.day

import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.meituan.robust.PatchProxy
import com.netease.componentview.base.ActivityWrapper
import com.netease.componentview.constant.AndroidLifeCycle
import com.netease.xcrash.Util

class DemoGodlikeDayNewFunctionTipsViewByComponentView : DayComponentView<View, String>() {

    override fun onExecute(wrapper: ActivityWrapper, lifeCycle: AndroidLifeCycle, view: View?, data: String?) {
        if (PatchProxy.proxy(arrayOf(wrapper, lifeCycle, view, data), this, changeQuickRedirect, false, 4471, arrayOf(ActivityWrapper::class.java, AndroidLifeCycle::class.java, View::class.java, Any::class.java), Void.TYPE).isSupported) {
            return
        }
        // The view must be a non-null LinearLayout or the cast throws; the data passes through
        // unchanged and may be null.
        onExecute(wrapper, lifeCycle, view as LinearLayout, data)
    }

    fun onExecute(activityWrapper: ActivityWrapper, androidLifeCycle: AndroidLifeCycle, targetView: LinearLayout?, data: String?) {
        if (PatchProxy.proxy(arrayOf(activityWrapper, androidLifeCycle, targetView, data), this, changeQuickRedirect, false, 4470, arrayOf(ActivityWrapper::class.java, AndroidLifeCycle::class.java, LinearLayout::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // For null data the safe call gives null, which is not == true, so the popup is still
        // shown; only data that contains the marker skips it.
        if (data?.contains(Util.d("")) == true) {
            return
        } else {
            // A new popup and TextView are built from the wrapper's activity on each call, and the
            // TextView becomes the popup's only content.
            val tips = PopupWindow(activityWrapper.activity)
            val textView = TextView(activityWrapper.activity)
            textView.text = Util.d("")
            tips.contentView = textView
            // showAsDropDown places the popup below targetView, lined up with its left edge.
            tips.showAsDropDown(targetView)
        }
    }

    override fun viewId(): Int {
        return 0
    }


    companion object{
        @kotlin.jvm.JvmField
        var changeQuickRedirect:com.meituan.robust.ChangeQuickRedirect?=null
    }
}
