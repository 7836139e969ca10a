/*
 * Adapter that claims an ad by its resource type, link type and link query, then passes the link
 * on with the trigger action type attached as extra text. hit checks the plain string fields
 * before parsing the link.
 */
package com.netease.gl.router.adapter.ad

import android.net.Uri
import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.router.GlRouterParams
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.xcrash.Util

class AdTicketAdapter : AbsAdAdapter<AdData>() {
    override fun hit(adData: AdData?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(adData), this, changeQuickRedirect, false, 81406, arrayOf<Class<*>>(AdData::class.java), java.lang.Boolean.TYPE)
        if (result.isSupported) return result.result as Boolean
        // The resource type must equal one of two values, the link type must equal a given value,
        // and the link must be non-empty before it is parsed.
        if ((TextUtils.equals(adData?.adResourceType, Util.d("")) ||
                TextUtils.equals(adData?.adResourceType, Util.d(""))) &&
            TextUtils.equals(adData?.adLinkType, Util.d("")) &&
            !TextUtils.isEmpty(adData?.link)
        ) {
            val uri = Uri.parse(adData?.link)
            val firstValue = uri.getQueryParameter(Util.d(""))
            val secondValue = uri.getQueryParameter(Util.d(""))
            // A parameter that is present with an empty value still counts, because
            // getQueryParameter returns an empty string rather than null for it. hit fails only
            // when both parameters are absent.
            return firstValue != null || secondValue != null
        }
        return false
    }

    override fun linkType(): String {
        return ""
    }

    override fun parse(data: AdData?): GlRouterParams {
        val result = PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 81407, arrayOf<Class<*>>(AdData::class.java), GlRouterParams::class.java)
        if (result.isSupported) return result.result as GlRouterParams
        val glParam = GlRouterParams(102, data?.link ?: "")
        // extStr stays null when the ad, its trigger action info or that info's type is null.
        glParam.extStr = data?.triggerActionInfo?.type
        return glParam
    }

    override fun templateType(): String {
        return ""
    }

    override fun afterParse(t: AdData?) {
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
