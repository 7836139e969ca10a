/*
 * Sends ad placement exposure and click events through the service log SDK's event tracker. The
 * BeidouAdEntity overloads drop null entities, then add the page id, the ad info and, when
 * present, the serialized experiment. The BeidouItem overloads send the page id and the whole
 * serialized item. Parameters go into a LinkedHashMap, so they keep the order in which they were
 * put.
 */
package com.netease.gl.compfeed.feed.log.loggers

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.db.entity.ad.card.BeidouAdEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.BeidouItem
import com.netease.xcrash.Util

import java.util.LinkedHashMap

object BeidouAdLogger {

    // 广告位曝光
    const val EXPOSURE_AD_PLACE = "exposure_ad_place"

    // 广告位点击
    const val CLK_AD_PLACE = ""

    @JvmStatic
    fun exposure_ad_place(pageId: String, adEntity: BeidouAdEntity?) {
        // A null entity produces no event at all.
        if (adEntity == null) {
            return
        }
        val params = LinkedHashMap<String, String>()
        params[Util.d("")] = pageId
        params[Util.d("")] = getAdInfo(adEntity)
        // The experiment entry is added only when the entity has one.
        adEntity.experiment?.let {
            params[Util.d("")] = JsonUtil.toJsonString(it)
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params)
    }

    @JvmStatic
    fun clk_ad_place(pageId: String, adEntity: BeidouAdEntity?) {
        if (adEntity == null) {
            return
        }
        val params = LinkedHashMap<String, String>()
        params[Util.d("")] = pageId
        params[Util.d("")] = getAdInfo(adEntity)
        adEntity.experiment?.let {
            params[Util.d("")] = JsonUtil.toJsonString(it)
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params)
    }

    /** The same events for a placement card (circle cps bar), which carries no experiment. */
    @JvmStatic
    fun exposure_ad_place(pageId: String, item: BeidouItem) {
        val params = LinkedHashMap<String, String>()
        params[Util.d("")] = pageId
        params[Util.d("")] = JsonUtil.toJsonString(item)
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params)
    }

    @JvmStatic
    fun clk_ad_place(pageId: String, item: BeidouItem) {
        val params = LinkedHashMap<String, String>()
        params[Util.d("")] = pageId
        params[Util.d("")] = JsonUtil.toJsonString(item)
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params)
    }

    private fun getAdInfo(adEntity: BeidouAdEntity?): String {
        if (adEntity == null) {
            return ""
        }
        // Prefers the entity's raw JSON when it is present; otherwise the whole entity is
        // serialized.
        return adEntity.rawJson?.toString() ?: JsonUtil.toJsonString(adEntity)
    }
}
