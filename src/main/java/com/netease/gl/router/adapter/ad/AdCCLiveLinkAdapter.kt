/*
 * Adapter for ads whose link identifies a CC live room, either by a CC id or by a room and channel
 * id. hit and parse apply the same fallback from the CC id to the room and channel id, so an ad
 * that hits parses to a non-empty payload unless a lookup throws. afterParse then logs an event
 * for ads flagged isFromWelcome.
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
import org.json.JSONObject

class AdCCLiveLinkAdapter : AbsAdAdapter<AdData>() {
    override fun hit(adData: AdData?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(adData), this, changeQuickRedirect, false, 81351, arrayOf<Class<*>>(AdData::class.java), java.lang.Boolean.TYPE)
        if (result.isSupported) return result.result as Boolean
        if (adData != null && !TextUtils.isEmpty(adData.link)) {
            val link = adData.link
            // The room and channel id is only consulted when no CC id can be parsed from the link.
            return if (TextUtils.isEmpty(Sdks.serviceCC.businessTransfer().parseCCIdFromUrl(link))) {
                !TextUtils.isEmpty(Sdks.serviceCC.businessTransfer().getRoomAndChannelId(link))
            } else {
                true
            }
        }

        return false
    }

    override fun linkType(): String {
        return Util.d("")
    }

    override fun parse(adData: AdData?): GlRouterParams {
        val result = PatchProxy.proxy(arrayOf<Any?>(adData), this, changeQuickRedirect, false, 81352, arrayOf<Class<*>>(AdData::class.java), GlRouterParams::class.java)
        if (result.isSupported) return result.result as GlRouterParams
        // parse repeats the emptiness checks of hit, so it also copes with data that never passed
        // hit.
        if (adData == null || TextUtils.isEmpty(adData.link)) {
            return GlRouterParams(1, "")
        }
        val link = adData.link
        return try {
            // falls back to the room and channel id when the link carries no CC id
            var ccId = Sdks.serviceCC.businessTransfer().parseCCIdFromUrl(link)
            if (TextUtils.isEmpty(ccId)) {
                ccId = Sdks.serviceCC.businessTransfer().getRoomAndChannelId(link)
            }
            // When both lookups come back empty, the payload is an empty string rather than an
            // error.
            if (TextUtils.isEmpty(ccId)) {
                GlRouterParams(1, "")
            } else {
                val motive = Sdks.serviceCC.businessTransfer().parseMotiveFromUrl(link)
                val appKey = Sdks.serviceCC.businessTransfer().parseAppKeyFromUrl(link)
                // Without a motive the payload is the bare id; with one it becomes a JSON object
                // holding the id, motive and app key under three keys.
                if (TextUtils.isEmpty(motive)) {
                    GlRouterParams(1, ccId)
                } else {
                    val obj = JSONObject()
                    obj.put(Util.d(""), ccId)
                    obj.put(Util.d(""), motive)
                    // JSONObject.put with a null value removes the key, so a missing app key is
                    // left out of the JSON.
                    obj.put(Util.d(""), appKey)
                    GlRouterParams(1, obj.toString())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            GlRouterParams(1, "")
        }

    }

    override fun templateType(): String {
        return Util.d("")
    }

    override fun afterParse(adData: AdData?) {
        if (PatchProxy.proxy(arrayOf<Any?>(adData), this, changeQuickRedirect, false, 81353, arrayOf<Class<*>>(AdData::class.java), Void.TYPE).isSupported) {
            return
        }
        adData?.let {
            // Only ads flagged isFromWelcome are tracked, and an empty ad id is replaced by a
            // default string.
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
