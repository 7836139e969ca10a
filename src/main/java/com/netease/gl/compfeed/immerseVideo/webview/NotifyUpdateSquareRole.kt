/*
 * Tells the web page which squares had a role change. It packs the ids into a JSON array under one
 * key, logs the payload, and then calls a bridge handler. The handler's reply is only logged.
 */
package com.netease.gl.compfeed.immerseVideo.webview

import android.util.Log
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.serviceh5.webview.GlWebViewBase
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util
import kotlinx.coroutines.CoroutineScope

/**
 * 告诉前端，对应 square 的角色产生变化
 */
public suspend fun CoroutineScope.notifyUpdateSquareRole(
    squareIds: List<String>,
    webView: GlWebViewBase
) {
    val json = JsonObject().apply {
        val arr = JsonArray()
        // Ids keep their list order, and duplicates or an empty list are sent unchanged.
        squareIds.forEach {
            arr.add(it)
        }
        add(
            Util.d(
                ""
            ),
            arr
        )
    }
    Log.i(
        Util.d(""),
        Util.d("") + json.toString()
    )
    webView?.callHandler(
        Util.d(
            ""
        ),
        json.toString(),
        object : CallBackFunction {
            override fun onCallBack(data: String?) {
                Log.i(
                    Util.d(""),
                    Util.d("") + data
                )
            }
        }
    )
}
