/*
 * Builds attribute maps for exposure and click events on the discovery page's returning-user
 * modules and sends each one through the service log SDK's event tracker. Every public method
 * creates a fresh map, calls fillPageInfo to add two page-context entries looked up by pageId,
 * then adds the material item's raw JSON. Click methods also add the caller's visitLocation. Map
 * keys and event names come from Util.d calls.
 */
package com.netease.gl.compfeed.game.log

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.log.page.core.PageManager
import com.netease.gl.servicefeed.feed.db.entity.ad.card.MaterialItem
import com.netease.xcrash.Util

object ReturningUserLogger {
    /**
     * 发现页顶通曝光
     */
    @JvmStatic
    fun exposureReturningFindTopBanner(pageId: String?, materialItem: MaterialItem?) {
        // A new map per call means no state is shared between tracked events.
        val attributes = hashMapOf<String, String>()
        fillPageInfo(attributes, pageId)
        // When materialItem or its rawJson is null, the key is still written with an empty string,
        // so the attribute is always present.
        attributes[Util.d("")] = materialItem?.rawJson?.toString() ?: ""
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), attributes)
    }

    /**
     * 发现页顶通点击
     */
    @JvmStatic
    fun clkReturningFindTopBanner(
        pageId: String?,
        visitLocation: String,//1: 素材下载，2：赠送素材+下载
        materialItem: MaterialItem?
    ) {
        val attributes = hashMapOf<String, String>()
        fillPageInfo(attributes, pageId)
        // visitLocation is passed through unchecked. The parameter comment lists the codes used
        // for this banner.
        attributes[Util.d("")] = visitLocation
        attributes[Util.d("")] = materialItem?.rawJson?.toString() ?: ""
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), attributes)
    }

    /**
     * 发现页素材模块曝光
     */
    @JvmStatic
    fun exposureReturningModuleCard(pageId: String?, materialItem: MaterialItem?) {
        val attributes = hashMapOf<String, String>()
        fillPageInfo(attributes, pageId)
        attributes[Util.d("")] = materialItem?.rawJson?.toString() ?: ""
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), attributes)
    }

    /**
     * 发现页素材模块点击
     */
    @JvmStatic
    fun clkReturningModuleCard(
        pageId: String?,
        visitLocation: String,//1：点击素材，2：点击查看更多+跳转游戏库
        materialItem: MaterialItem?
    ) {
        val attributes = hashMapOf<String, String>()
        fillPageInfo(attributes, pageId)
        attributes[Util.d("")] = visitLocation
        attributes[Util.d("")] = materialItem?.rawJson?.toString() ?: ""
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), attributes)
    }

    /**
     * 推荐游戏曝光
     */
    @JvmStatic
    fun exposureReturningRecommendGame(pageId: String?, materialItem: MaterialItem?) {
        val attributes = hashMapOf<String, String>()
        fillPageInfo(attributes, pageId)
        attributes[Util.d("")] = materialItem?.rawJson?.toString() ?: ""
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), attributes)
    }

    /**
     * 推荐游戏点击
     */
    @JvmStatic
    fun clkReturningRecommendGame(
        pageId: String?,
        visitLocation: String,//1: 素材下载，2：赠送素材+下载, 3: 纯下载
        materialItem: MaterialItem?
    ) {
        val attributes = hashMapOf<String, String>()
        fillPageInfo(attributes, pageId)
        // This is the only click method whose documented codes include 3.
        attributes[Util.d("")] = visitLocation
        attributes[Util.d("")] = materialItem?.rawJson?.toString() ?: ""
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), attributes)
    }

    /**
     * Writes both page keys in every case. When pageId is null or PageManager.getInfo returns
     * null, key2 gets an empty string and key1 a Util.d fallback. Otherwise key2 gets the page
     * param's key and key1 its JSON form.
     */
    private fun fillPageInfo(attributes: HashMap<String, String>, pageId: String?) {
        // The let skips the PageManager lookup entirely when pageId is null.
        val pageViewInfo = pageId?.let {
            PageManager.getInfo(pageId)
        }
        val key1 = Util.d("")
        val key2 = Util.d("")
        if (pageViewInfo == null) {
            attributes[key2] = ""
            attributes[key1] = Util.d("");
        } else {
            attributes[key2] = pageViewInfo.param.key
            attributes[key1] = pageViewInfo.param.toJsonString()
        }
    }

    /**
     * Values callers pass as visitLocation to the click methods above.
     */
    const val VISIT_LOCATION_MATERIAL = "1" // 素材下载
    const val VISIT_LOCATION_GIFT_MATERIAL = "1" //赠送素材+下载
    const val VISIT_LOCATION_GIFT_DOWNLOAD = "2" // 赠送素材+下载
    const val VISIT_LOCATION_MORE_GAME = "2" // 查看更多
    const val VISIT_LOCATION_DOWNLOAD = "3" // 纯下载
}
