/*
 * Routes a scheme URI to first argument 117 with the URI text, then after parsing stores the URI
 * in targetUri and posts five of its query parameters as a JSON UtmSchemeEvent through
 * EventbusUtil. afterParse must set targetUri before logTraceInstall reads it, and a Robust patch
 * may replace each method.
 */
package com.netease.gl.router.adapter.scheme

import android.net.Uri

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.router.GlRouterParams
import com.netease.gl.service.base.log.UtmSchemeEvent
import com.netease.xcrash.Util

import org.json.JSONObject

/**
 * 描述:处理验票
 */
class SchemeTicketAuthAdapter : AbsSchemeAdapter() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Holds the URI last given to afterParse; it starts as Uri.EMPTY and is never reset, so a null
     * uri leaves the previous value for logTraceInstall to read.
     */
    private var targetUri: Uri = Uri.EMPTY

    override fun actionType(): String {
        return Util.d("")
    }

    override fun parse(uri: Uri?): GlRouterParams {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uri), this, changeQuickRedirect, false, 81968, arrayOf<Class<*>>(Uri::class.java), GlRouterParams::class.java)
        if (result.isSupported) {
            return result.result as GlRouterParams
        }
        return GlRouterParams(117, uri?.toString()?:"")
    }

    override fun afterParse(uri: Uri?) {
        if (PatchProxy.proxy(arrayOf<Any?>(uri), this, changeQuickRedirect, false, 81969, arrayOf<Class<*>>(Uri::class.java), Void.TYPE).isSupported) {
            return
        }
        uri?.let { targetUri=it }
        logTraceInstall()
    }

    // 把跳转链接中的统计参数转发为埋点事件
    private fun logTraceInstall() {
        val fourthKey = Util.d("")
        val secondKey = Util.d("")
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 81970, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        try {
            val value1 = targetUri.getQueryParameter(Util.d(""))
            val value3 = targetUri.getQueryParameter(Util.d(""))
            val value2 = targetUri.getQueryParameter(secondKey)
            val value4 = targetUri.getQueryParameter(fourthKey)
            val value5 = targetUri.getQueryParameter(Util.d(""))
            // On Android, JSONObject.put with a null value removes the key, so parameters absent
            // from the URI are left out of the posted JSON.
            val obj = JSONObject()
            obj.put(Util.d(""),value1)
            obj.put(secondKey,value2)
            obj.put(Util.d(""),value3)
            obj.put(fourthKey,value4)
            obj.put(Util.d(""),value5)
            EventbusUtil.post(UtmSchemeEvent(Util.d(""), obj.toString()))
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }
}
