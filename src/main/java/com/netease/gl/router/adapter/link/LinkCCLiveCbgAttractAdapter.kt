/*
 * Recognizes links for which the CC service's business-transfer layer has an app key and routes
 * them as type 96. hit passes the url to getAppKeyForCbgAttract and counts any non-empty key as a
 * match. parse forwards the url unchanged, so hit does all the checking.
 */
package com.netease.gl.router.adapter.link

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.app.Sdks
import com.netease.gl.router.GlRouterParams

class LinkCCLiveCbgAttractAdapter : AbsLinkAdapter() {
    override fun hit(params: LinkParams?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 81511,
                arrayOf(LinkParams::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A null params or url skips the lookup and yields false. TextUtils.isEmpty also treats a
        // null key as no match.
        return params?.url?.let {
            !TextUtils.isEmpty(Sdks.serviceCC.businessTransfer().getAppKeyForCbgAttract(it))
        } ?: false
    }

    override fun parse(params: LinkParams?): GlRouterParams {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 81512,
                arrayOf(LinkParams::class.java), GlRouterParams::class.java)
        if (result.isSupported) {
            return result.result as GlRouterParams
        }
        // A null params or url is sent on as an empty string rather than null.
        return GlRouterParams(96, params?.url ?: "")
    }
    companion object {
        @kotlin.jvm.JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null
    }
}
