/*
 * Turns a VIP change event into a JSON string, logs it and sends it to a handler on the given web
 * view.
 */
package com.netease.gl.compfeed.immerseVideo.webview

import android.util.Log
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceh5.webview.GlWebViewBase
import com.netease.gl.serviceuser.event.NeteaseVipChangeEvent
import com.netease.xcrash.Util

fun notifyUpdateVipLevel(event: NeteaseVipChangeEvent, webView: GlWebViewBase) {
    // Type 2 without an experience card is sent as an object holding one empty object
    val jsonString = if (event.type == 2 && event.experienceCardInfo == null) {
        JsonObject().also {
            it.add(Util.d(""), JsonObject())
        }.toString()
    } else {
        // All other events have both the VIP info and the experience card info serialized through
        // JsonUtil.
        JsonUtil.toJsonString(NotifyVipLevel(event.vipInfo, event.experienceCardInfo))
    }
    Log.i(Util.d(""), "${Util.d("")}$jsonString")
    // The reply callback is empty, so the page's response is ignored.
    webView.callHandler(Util.d(""), jsonString) { }
}
