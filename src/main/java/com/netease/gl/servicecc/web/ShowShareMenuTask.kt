/*
 * Bridge task that shows sharing for the container's web view, using its stored share parameters
 * and a title obtained from them with the current page title.
 */
package com.netease.gl.servicecc.web

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.netease.gl.service.base.bridge.BridgeTask
import com.netease.gl.servicecc.Sdks

internal class ShowShareMenuTask(private val container: CcWebViewContainer) : BridgeTask {

    fun run(activity: Activity) {
        Sdks.serviceH5Sdk.webShareDoShare(activity, container.mWebView, container.mOnShareParams, container.mOnShareParams.getTitle(container.mWebView.title))
    }

    /**
     * Casting selects the Activity overload at compile time, which avoids recursing into this same
     * method.
     */
    override fun run(activity: FragmentActivity) {
        run(activity as Activity)
    }
}
