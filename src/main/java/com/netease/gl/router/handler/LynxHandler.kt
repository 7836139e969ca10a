/*
 * Starts a Lynx page for action type 132, using params.value as the URL and params.extStr as the
 * bundle name.
 */
package com.netease.gl.router.handler

import android.app.Activity
import android.content.Context
import com.netease.gl.app.Sdks
import com.netease.gl.router.GlRouterParams
import com.netease.xcrash.Util

class LynxHandler: AbsRouterHandler() {
    override fun actionType(): Int {
        return 132
    }

    override fun handle(context: Context?, params: GlRouterParams) {
        val url = params.value ?: ""
        val bundle = params.extStr ?: ""
        val customKey = params.extStr2
        val trueFlag = Util.d("")
        // Share and save are each on only when extStr2 and extStr1 respectively equal the same
        // Util.d string.
        val isShowShare = customKey == trueFlag
        val isShowSave = params.extStr1 == trueFlag
        // A context that is null or not an Activity opens nothing.
        if (context is Activity) {
            val hideXLTabs = bundle == Util.d("")
            Sdks.serviceRnSdk?.startLynxActivity(context, null, bundle, isShowSave, url, hideXLTabs, isShowShare)
        }
    }
}
