/*
 * Adapter for ads whose link carries a CC live pin code: hit succeeds when a pin code can be
 * parsed from the link, and parse hands that pin code on as the router payload. afterParse logs an
 * event for ads flagged isFromWelcome, in the same way as the CC live link adapter.
 */
package com.netease.gl.router.adapter.ad

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.app.Sdks
import com.netease.gl.router.GlRouterParams
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

/**
 * CC房间直播口令
 */
class AdCCLivePincodeAdapter : AbsAdAdapter<AdData>() {
    override fun hit(adData: AdData?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(adData), this, changeQuickRedirect, false, 81357, arrayOf<Class<*>>(AdData::class.java), java.lang.Boolean.TYPE)
        if (result.isSupported) return result.result as Boolean
        // Only a null ad is rejected here; a null link is still passed to the pin code parser.
        return adData != null && !TextUtils.isEmpty(Sdks.serviceCC.businessTransfer().parsePinCodeFromUrl(adData.link))
    }

    override fun linkType(): String {
        return ""
    }

    override fun parse(adData: AdData?): GlRouterParams {
        val result = PatchProxy.proxy(arrayOf<Any?>(adData), this, changeQuickRedirect, false, 81358, arrayOf<Class<*>>(AdData::class.java), GlRouterParams::class.java)
        if (result.isSupported) return result.result as GlRouterParams
        // The pin code is parsed again rather than kept from hit, and a null result becomes an
        // empty payload.
        val pincode = Sdks.serviceCC.businessTransfer().parsePinCodeFromUrl(adData?.link) ?: ""
        return GlRouterParams(91, pincode)
    }

    override fun templateType(): String {
        return ""
    }

    override fun afterParse(adData: AdData?) {
        if (PatchProxy.proxy(arrayOf<Any?>(adData), this, changeQuickRedirect, false, 81359, arrayOf<Class<*>>(AdData::class.java), Void.TYPE).isSupported) {
            return
        }
        adData?.let {
            // An empty ad id is replaced by a default string before the event is sent.
            if (it.isFromWelcome) {
                val builder = IEventTracker.MapBuilder()
                val mid = if (TextUtils.isEmpty(adData.id)) Util.d("") else adData.id
                builder.putWithoutEmpty(Util.d(""), mid)
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
