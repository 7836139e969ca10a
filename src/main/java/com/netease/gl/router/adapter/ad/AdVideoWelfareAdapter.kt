/*
 * Decides whether an ad should open the video-welfare stream and builds its route. hit takes the
 * ad's link, gets a square id from it through LinkVideoWelfareAdapter.getSquareIdByUrl, and asks
 * VideoWelfareEntranceHelper whether that square opens the video stream. parse then wraps the raw
 * link in route type 111. Each overridable method first offers the call to PatchProxy, and a
 * supported result is returned in place of the body.
 */
package com.netease.gl.router.adapter.ad

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.immerseVideo.helper.VideoWelfareEntranceHelper
import com.netease.gl.router.GlRouterParams
import com.netease.gl.router.adapter.link.LinkVideoWelfareAdapter
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData

class AdVideoWelfareAdapter: AbsAdAdapter<AdData>() {

    override fun hit(ad: AdData?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(ad), this, changeQuickRedirect, false, 81427,
                arrayOf(AdData::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A null ad or a null link becomes an empty string, so the square-id lookup always
        // receives a non-null url.
        val link = ad?.link ?: ""
        return VideoWelfareEntranceHelper.checkGoToVideoStreamBySquareId(LinkVideoWelfareAdapter.getSquareIdByUrl(link))
    }

    override fun parse(ad: AdData?): GlRouterParams {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(ad), this, changeQuickRedirect, false, 81428,
                arrayOf(AdData::class.java), GlRouterParams::class.java)
        if (result.isSupported) {
            return result.result as GlRouterParams
        }
        return GlRouterParams(111, ad?.link)
    }

    override fun templateType(): String {
        return ""
    }

    override fun linkType(): String {
        return ""
    }

    override fun afterParse(ad: AdData) {}

    companion object {
        /**
         * This field stays null until something assigns it. It is passed to every PatchProxy.proxy
         * call in this class, and JvmField exposes it as a plain static field.
         */
        @kotlin.jvm.JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null
    }
}
