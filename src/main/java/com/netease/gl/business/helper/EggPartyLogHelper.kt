/*
 * Reports exposure and click events for a personal card through the service log SDK's event
 * tracker. Each method fills a fresh IEventTracker.MapBuilder with parameters keyed by strings
 * from Util.d, then sends the built map with trackEvent. A uid is wrapped in CardInfo and
 * serialized with JsonUtil, so both event kinds carry card info in the same form. The click path
 * has two entry points: one for a uid and one for card info that is already serialized.
 */
package com.netease.gl.business.helper

import com.netease.gl.ImSdks
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

object EggPartyLogHelper {

    const val EVENT_EXPOSURE_PERSONAL_DS_CARD = "exposure_personal_ds_card"
    const val EVENT_CLK_PERSONAL_DS_CARD = "clk_personal_ds_card"

    /**
     * Card type and visit location codes are strings because they are put directly into the event
     * parameter map.
     */
    const val CARD_TYPE_DATA_CARD = "1"
    const val CARD_TYPE_DIALOG = "2"

    const val VISIT_LOCATION_DEFAULT = "1"             // 默认
    const val VISIT_LOCATION_BOTTOM_ACTION = "2"
    const val VISIT_LOCATION_ICON = "3"
    const val VISIT_LOCATION_CC_LIVE_ROOM = "100"       // cc直播间

    /**
     * Sends parameters for page, visit location, card type and serialized card info in that order,
     * all under a single trackEvent call.
     */
    fun exposurePersonalDsCardEntrance(pageId: String?, visitLocation: String, cardType: String, uid: String?) {
        val builder = IEventTracker.MapBuilder()
        builder.putWithoutEmpty(Util.d(""), pageId)
        builder.putWithoutEmpty(Util.d(""), visitLocation)
        builder.putWithoutEmpty(Util.d(""), cardType)
        builder.putWithoutEmpty(Util.d(""), JsonUtil.toJsonString(CardInfo(uid)))
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
    }

    fun clkPersonalDsCardWithUid(
        pageId: String?,
        visitLocation: String,
        cardType: String,
        uid: String?,
        clkType: String,
        clkInfo: String? = ""
    ) {
        // Serializes the uid the same way as the exposure event and then delegates, so both events
        // describe the card identically.
        clkPersonalDsCard(pageId, visitLocation, cardType, JsonUtil.toJsonString(CardInfo(uid)), clkType, clkInfo)
    }

    /**
     * Takes card info as an already serialized string; clkInfo defaults to an empty string when
     * callers omit it.
     */
    fun clkPersonalDsCard(
        pageId: String?,
        visitLocation: String,
        cardType: String,
        cardInfo: String?,
        clkType: String,
        clkInfo: String? = ""
    ) {
        val builder = IEventTracker.MapBuilder()
        builder.putWithoutEmpty(Util.d(""), pageId)
        builder.putWithoutEmpty(Util.d(""), visitLocation)
        builder.putWithoutEmpty(Util.d(""), cardType)
        builder.putWithoutEmpty(Util.d(""), cardInfo)
        builder.putWithoutEmpty(Util.d(""), clkType)
        builder.putWithoutEmpty(Util.d(""), clkInfo)
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
    }

    /**
     * Holds only the uid, so the serialized card info is built from this object rather than from
     * the bare id.
     */
    data class CardInfo(val uid: String?)
}
