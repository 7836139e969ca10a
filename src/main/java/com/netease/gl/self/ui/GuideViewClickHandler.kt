/*
 * Acts as a Boolean callback for the guide view: on true it formats a URL, with a prefix chosen by
 * the test build flag, and launches it in the web layer; either way it then removes the guide.
 */
package com.netease.gl.self.ui

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.self.ui.view.SelfGuideView
import com.netease.xcrash.Util

class GuideViewClickHandler(
    private val context: FragmentActivity,
    private val guideView: SelfGuideView
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            val isTest = Sdks.serviceBaseSdk.buildConfigHelper().isTest
            val prefix = if (isTest) Util.d("") else ""
            val url = String.format(Util.d(""), prefix)
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
        }
        // Removal runs for both true and false.
        val decorView = context.window.decorView
        if (decorView is ViewGroup) {
            decorView.removeView(guideView)
        }
    }
}
