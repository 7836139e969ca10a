/*
 * Adapter that claims an ad whose link yields a non-empty CC app key for cbg attract, and turns it
 * into router params carrying the link unchanged. Its link and template types are empty strings
 * and nothing runs after parsing.
 */
package com.netease.gl.router.adapter.ad

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.app.Sdks
import com.netease.gl.router.GlRouterParams
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData

class AdCCLiveCbgAttractAdapter : AbsAdAdapter<AdData>() {
    override fun hit(adData: AdData?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(adData), this, changeQuickRedirect, false, 81346, arrayOf<Class<*>>(AdData::class.java), java.lang.Boolean.TYPE)
        if (result.isSupported) return result.result as Boolean
        // A null link is rejected before the business transfer is asked for the app key.
        return adData?.link != null && !TextUtils.isEmpty(Sdks.serviceCC.businessTransfer().getAppKeyForCbgAttract(adData.link))
    }

    override fun linkType(): String {
        return ""
    }

    override fun parse(t: AdData?): GlRouterParams {
        val result = PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 81347, arrayOf<Class<*>>(AdData::class.java), GlRouterParams::class.java)
        if (result.isSupported) return result.result as GlRouterParams
        // parse does not recheck hit, so a null ad or null link yields an empty payload.
        val link = t?.link ?: ""
        return GlRouterParams(96, link)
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
