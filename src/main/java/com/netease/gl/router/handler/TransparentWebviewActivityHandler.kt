/*
 * Handles route action 140 by launching a transparent web view for the URL in the route value.
 * Before launching, it appends a fixed query parameter when that parameter is absent.
 */
package com.netease.gl.router.handler

import android.content.Context
import android.net.Uri
import com.netease.gl.app.Sdks
import com.netease.gl.router.GlRouterParams
import com.netease.gl.router.SupportAuthRouterHandler
import com.netease.xcrash.Util

/**
 * 透明 webview activity 跳转协议, 内部默认添加全屏参数
 */
class TransparentWebviewActivityHandler : SupportAuthRouterHandler() {

    /**
     * A parameter that is already present is kept, even if its value is empty. Any exception, such
     * as getQueryParameter on an opaque URI, returns the URL unchanged.
     */
    private fun addFullScreenParam(url: String): String {
        var result = url
        val paramKey = Util.d("")
        try {
            val uri = Uri.parse(url)
            val builder = uri.buildUpon()
            if (uri.getQueryParameter(paramKey) == null) {
                builder.appendQueryParameter(paramKey, Util.d(""))
            }
            result = builder.build().toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    override fun actionType(): Int = 140

    override fun handleInternal(context: Context?, params: GlRouterParams?) {
        // A null params or value launches nothing.
        params?.value?.let { url -> Sdks.serviceH5Sdk.webLaunchUtil().launchTransparent(context, addFullScreenParam(url)) }
    }
}
