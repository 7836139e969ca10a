/*
 * Adapter that claims an ad when its non-empty link matches a scheme known to AppSchemeManager,
 * and forwards the link unchanged as the router payload. No work is done after parsing.
 */
package com.netease.gl.router.adapter.ad

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.router.GlRouterParams
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.gl.util.AppSchemeManager
import com.netease.xcrash.Util

class AdLinkSchemeAdapter : AbsAdAdapter<AdData>() {
    override fun hit(adData: AdData?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(adData), this, changeQuickRedirect, false, 81383, arrayOf<Class<*>>(AdData::class.java), java.lang.Boolean.TYPE)
        if (result.isSupported) return result.result as Boolean
        // A null ad or an empty link fails without consulting AppSchemeManager.
        adData?.let {
            if (!TextUtils.isEmpty(it.link)) {
                val link = adData.link
                return AppSchemeManager.getInstance().matchScheme(link)
            }
        }
        return false
    }

    override fun linkType(): String {
        return Util.d("")
    }

    override fun parse(t: AdData?): GlRouterParams {
        val result = PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 81384, arrayOf<Class<*>>(AdData::class.java), GlRouterParams::class.java)
        if (result.isSupported) return result.result as GlRouterParams
        // parse does not check the scheme again, and a null ad or null link yields an empty
        // payload.
        return GlRouterParams(94, t?.link ?: "")
    }

    override fun templateType(): String {
        return Util.d("")
    }

    override fun afterParse(t: AdData?) {
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
