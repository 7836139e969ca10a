/*
 * Builds analytics events from string attributes and hands each one to an event tracker, one
 * method per event. Attributes are assembled in one of three ways: an IEventTracker.MapBuilder
 * chain passed to trackEvent, a LinkedHashMap that skips null arguments, or a flat
 * trackEventWithAttributes argument list. All event names and keys come from Util.d calls. The
 * tracker comes from either the app's Sdks holder or the component module's Sdks holder, depending
 * on the method. The object has no mutable state, so calls are independent and need no particular
 * order.
 */
package com.netease.gl.self.utils

import com.google.gson.JsonObject
import com.netease.gl.app.Sdks
import com.netease.gl.compfeed.component.Sdks as ComponentSdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.abtest.ABTestType
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

object SelfPageLogHelper {

    // Click types reported by the welfare module
    const val WELFARE_CLK_TYPE_GET_ALL_GIFT = "2"
    /**
     * Click-type codes are digit strings rather than Ints, so they can be put directly into
     * string-valued attributes.
     */
    const val WELFARE_CLK_TYPE_GIFT = "3"
    const val WELFARE_CLK_TYPE_MORE_GIFT = "1"
    const val WELFARE_CLK_TYPE_SWITCH_ROLE = "4"

    // Display types reported by the welfare module
    const val WELFARE_TYPE_INITIALIZATION = "0"
    const val WELFARE_TYPE_RECENT_GAME = "4"
    const val WELFARE_TYPE_ROLE_GIFT = "1"
    const val WELFARE_TYPE_ROLE_NO_GIFT = "2"
    const val WELFARE_TYPE_SQUARE = "3"

    @JvmStatic
    fun logClk2InfoPage15(pageId: String?, redPointShow: Boolean?, level: String?) {
        // Page id and level are put without checks; the red-point attribute is added afterwards
        // only when its flag is known.
        val builder = IEventTracker.MapBuilder().put(Util.d(""), pageId)
            .put(Util.d(""), level)
        // When redPointShow is null the attribute is left out entirely; true and false each map to
        // one of two fixed strings.
        if (redPointShow != null) {
            val redPointValue = if (redPointShow) Util.d("") else Util.d("")
            builder.put(Util.d(""), redPointValue)
        }
        Sdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""), builder.build())
    }

    @JvmStatic
    fun logClk2InfoPageAchievement(
        pageId: String?,
        visitLocationKey: String?,
        redPointShow: Boolean?,
        achieveCount: String?
    ) {
        // The count is wrapped between two fixed strings by concatenation, so a null achieveCount
        // becomes the text null inside that value.
        val builder = IEventTracker.MapBuilder().put(Util.d(""), pageId)
            .put(Util.d(""), visitLocationKey)
            .put(Util.d(""), Util.d("") + achieveCount + Util.d(""))
        // Same optional red-point handling as logClk2InfoPage15.
        if (redPointShow != null) {
            val redPointValue = if (redPointShow) Util.d("") else Util.d("")
            builder.put(Util.d(""), redPointValue)
        }
        Sdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""), builder.build())
    }

    @JvmStatic
    fun logExpKf(pageId: String?, url: String?) {
        // The event name comes first, then arguments in key, value order: here one pair for the
        // page id and one for the url.
        Sdks.serviceLogSdk.eventTracker()
            .trackEventWithAttributes(Util.d(""), Util.d(""), pageId, Util.d(""), url)
    }

    /**
     * Sends page id, location and style; expInfopage14 builds the same three-attribute shape.
     */
    fun clk2_infopage_14(pageId: String?, location: String, style: String) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            IEventTracker.MapBuilder().put(Util.d(""), pageId).put(Util.d(""), location)
                .put(Util.d(""), style).build()
        )
    }

    /**
     * Page id plus level; logClkInfoPage34, logExpInfoPage32 and logExpInfoPage33 follow this same
     * two-attribute shape.
     */
    fun clkExpInfoPage32(pageId: String?, level: String?) {
        val builder = IEventTracker.MapBuilder().put(Util.d(""), pageId)
            .put(Util.d(""), level)
        Sdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""), builder.build())
    }

    /**
     * Like the two-attribute level events, with location added as a third attribute.
     */
    fun clkInfoPage33(pageId: String?, level: String?, location: String) {
        val builder = IEventTracker.MapBuilder().put(Util.d(""), pageId)
            .put(Util.d(""), level).put(Util.d(""), location)
        Sdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""), builder.build())
    }

    /**
     * Uses a plain LinkedHashMap instead of MapBuilder so that each attribute is skipped when its
     * argument is null, while the order page id, ad info, experiment is kept. For example,
     * clk_ad_place(null, json) sends a map holding only the ad info entry.
     */
    fun clk_ad_place(pageId: String?, adInfoJsonStr: String?, experiment: String? = null) {
        val map = LinkedHashMap<String, String>()
        if (pageId != null) {
            map[Util.d("")] = pageId
        }
        if (adInfoJsonStr != null) {
            map[Util.d("")] = adInfoJsonStr
        }
        // experiment defaults to null, so callers that omit it send no experiment attribute.
        if (experiment != null) {
            map[Util.d("")] = experiment
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }

    /**
     * Sends a bare event with no attributes through the component module's tracker rather than
     * Sdks.
     */
    fun clk_infopage_30() {
        ComponentSdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""))
    }

    fun clk_infopage_like() {
        ComponentSdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""))
    }

    /**
     * Three pairs follow the event name: page id, ad info JSON text and consume time. They are
     * passed as given, with none of the null filtering used by clk_ad_place.
     */
    fun consume_ad_place(pageId: String?, adInfoJsonStr: String?, consumeTime: String?) {
        Sdks.serviceLogSdk.eventTracker()
            .trackEventWithAttributes(
                Util.d(""), Util.d(""), pageId,
                Util.d(""), adInfoJsonStr, Util.d(""), consumeTime
            )
    }

    fun expInfopage14(pageId: String?, location: String, style: String) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            IEventTracker.MapBuilder().put(Util.d(""), pageId).put(Util.d(""), location)
                .put(Util.d(""), style).build()
        )
    }

    /**
     * style and name are non-null parameters, while pageId may be null.
     */
    fun expInfopageGeneral(pageId: String?, style: String, name: String) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            IEventTracker.MapBuilder().put(Util.d(""), pageId).put(Util.d(""), style)
                .put(Util.d(""), name).build()
        )
    }

    /**
     * Another attribute-free event sent through the component module's tracker.
     */
    fun exp_infopage_13() {
        ComponentSdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""))
    }

    fun exp_infopage_like() {
        ComponentSdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""))
    }

    /**
     * Exposure counterpart of clk_ad_place, with the same null skipping and attribute order.
     */
    fun exposure_ad_place(pageId: String?, adInfoJsonStr: String?, experiment: String? = null) {
        val map = LinkedHashMap<String, String>()
        if (pageId != null) {
            map[Util.d("")] = pageId
        }
        if (adInfoJsonStr != null) {
            map[Util.d("")] = adInfoJsonStr
        }
        if (experiment != null) {
            map[Util.d("")] = experiment
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }

    /**
     * Tool style value reported for the ME_PAGE_TOOL_SINGLE experiment.
     */
    val toolStyle: String
        get() = if (ComponentSdks.serviceConfigSdk.abtestV2()
                .isMatchByCache(true, null, ABTestType.ME_PAGE_TOOL_SINGLE, Util.d(""), Util.d(""))
        ) Util.d("") else Util.d("")

    /**
     * Single-pair form: the event name, then the page id under one key. The other creator-center
     * methods and logClkInfoPage29 use the same form.
     */
    fun logClkCreatorCenterEntrance(pageId: String?) {
        Sdks.serviceLogSdk.eventTracker()
            .trackEventWithAttributes(Util.d(""), Util.d(""), pageId)
    }

    fun logClkCreatorCenterModule(pageId: String?) {
        Sdks.serviceLogSdk.eventTracker()
            .trackEventWithAttributes(Util.d(""), Util.d(""), pageId)
    }

    /**
     * Every argument becomes one attribute. The two non-string flags are converted with toString,
     * so numberRedDot 3 is sent as "3" and tinyRedDot true as "true"; the nullable strings are put
     * as given.
     */
    fun logClkEntrance(
        name: String?,
        value: String?,
        content: String?,
        textRedDot: String?,
        numberRedDot: Int,
        tinyRedDot: Boolean,
        yellowBubbleTip: String?,
        pageId: String?,
        style: String
    ) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            IEventTracker.MapBuilder().put(Util.d(""), name).put(Util.d(""), value)
                .put(Util.d(""), content).put(Util.d(""), textRedDot)
                .put(Util.d(""), numberRedDot.toString())
                .put(Util.d(""), tinyRedDot.toString())
                .put(Util.d(""), yellowBubbleTip).put(Util.d(""), pageId)
                .put(Util.d(""), style).build()
        )
    }

    fun logClkInfoPage28(
        pageId: String?,
        type: String?,
        clkType: String?,
        close: Boolean,
        unsupportedBind: Boolean = false
    ) {
        val tracker = Sdks.serviceLogSdk.eventTracker()
        // Each Boolean is mapped to one of two fixed strings before sending. unsupportedBind
        // defaults to false, so callers that omit it report the false value.
        val closeValue = if (close) Util.d("") else Util.d("")
        val unsupportedBindValue = if (unsupportedBind) Util.d("") else Util.d("")
        // Five pairs follow the event name: page id, type, click type, close value and
        // unsupported-bind value.
        tracker.trackEventWithAttributes(
            Util.d(""), Util.d(""), pageId,
            Util.d(""), type, Util.d(""), clkType, Util.d(""), closeValue,
            Util.d(""), unsupportedBindValue
        )
    }

    fun logClkInfoPage29(pageId: String?) {
        Sdks.serviceLogSdk.eventTracker()
            .trackEventWithAttributes(Util.d(""), Util.d(""), pageId)
    }

    fun logClkInfoPage34(pageId: String?, level: String?) {
        val builder = IEventTracker.MapBuilder().put(Util.d(""), pageId)
            .put(Util.d(""), level)
        Sdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""), builder.build())
    }

    /**
     * The first five attributes are put as given, and prvId defaults to null.
     */
    fun logClkInfoPage35(
        pageId: String?,
        level: String?,
        cardName: String?,
        gameName: String?,
        location: String?,
        prvId: String? = null
    ) {
        val builder = IEventTracker.MapBuilder().put(Util.d(""), pageId)
            .put(Util.d(""), level).put(Util.d(""), cardName)
            .put(Util.d(""), gameName).put(Util.d(""), location)
            .put(Util.d(""), prvId ?: Util.d(""))
        Sdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""), builder.build())
    }

    /**
     * Packs uid, vip level and two fixed fields into a Gson JsonObject. The object is sent as one
     * serialized string attribute, followed by a fixed attribute and the page id.
     */
    fun logClkVipEntrance(pageId: String?, vipLevel: String?) {
        val builder = IEventTracker.MapBuilder()
        val json = JsonObject()
        // RepoHelper.getUid is read at call time, so the JSON carries whichever uid it returns
        // when the event fires.
        json.addProperty(Util.d(""), RepoHelper.getUid())
        json.addProperty(Util.d(""), Util.d(""))
        // Gson's addProperty stores a null String as JSON null, so a null vipLevel still appears
        // as a key in the serialized object.
        json.addProperty(Util.d(""), vipLevel)
        json.addProperty(Util.d(""), Util.d(""))
        builder.put(Util.d(""), json.toString())
        builder.put(Util.d(""), Util.d(""))
        builder.put(Util.d(""), pageId)
        // Sent through the component SDK holder, unlike the mypage-top VIP events, which use Sdks.
        ComponentSdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""), builder.build())
    }

    fun logClkVipMypageTop(pageId: String?, vipLevel: String?, buttonName: String?, vipMedal: String) {
        val builder = IEventTracker.MapBuilder()
        val json = JsonObject()
        // Five properties: uid, one fixed field, level, button name and medal. vipMedal is
        // non-null, while buttonName may be null.
        json.addProperty(Util.d(""), RepoHelper.getUid())
        json.addProperty(Util.d(""), Util.d(""))
        json.addProperty(Util.d(""), vipLevel)
        json.addProperty(Util.d(""), buttonName)
        json.addProperty(Util.d(""), vipMedal)
        // Here the page id is put before the JSON string, the reverse of the order used by the
        // entrance events.
        builder.put(Util.d(""), pageId)
        builder.put(Util.d(""), json.toString())
        Sdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""), builder.build())
    }

    fun logExpCreatorCenterEntrance(pageId: String?) {
        Sdks.serviceLogSdk.eventTracker()
            .trackEventWithAttributes(Util.d(""), Util.d(""), pageId)
    }

    fun logExpCreatorCenterModule(pageId: String?) {
        Sdks.serviceLogSdk.eventTracker()
            .trackEventWithAttributes(Util.d(""), Util.d(""), pageId)
    }

    /**
     * Exposure form of logClkInfoPage28 without clkType: four pairs follow the event name, and
     * type here is non-null.
     */
    fun logExpInfoPage28(pageId: String?, type: String, close: Boolean, unsupportedBind: Boolean = false) {
        val tracker = Sdks.serviceLogSdk.eventTracker()
        val closeValue = if (close) Util.d("") else Util.d("")
        val unsupportedBindValue = if (unsupportedBind) Util.d("") else Util.d("")
        tracker.trackEventWithAttributes(
            Util.d(""), Util.d(""), pageId,
            Util.d(""), type, Util.d(""), closeValue, Util.d(""), unsupportedBindValue
        )
    }

    fun logExpInfoPage32(pageId: String?, level: String?) {
        val builder = IEventTracker.MapBuilder().put(Util.d(""), pageId)
            .put(Util.d(""), level)
        Sdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""), builder.build())
    }

    fun logExpInfoPage33(pageId: String?, level: String?) {
        val builder = IEventTracker.MapBuilder().put(Util.d(""), pageId)
            .put(Util.d(""), level)
        Sdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""), builder.build())
    }

    /**
     * Exposure form of logClkInfoPage35, sending only page id, level, card name and game name,
     * with no location or prvId.
     */
    fun logExpInfoPage35(pageId: String?, level: String?, cardName: String?, gameName: String?) {
        val builder = IEventTracker.MapBuilder().put(Util.d(""), pageId)
            .put(Util.d(""), level).put(Util.d(""), cardName)
            .put(Util.d(""), gameName)
        Sdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""), builder.build())
    }

    /**
     * Three pairs: name, value and bubble text. logExpInfoPageHint and logExpToolModuleTool use
     * the same name, value and third-field layout.
     */
    fun logExpInfoPageBubble(name: String?, value: String?, bubble: String?) {
        Sdks.serviceLogSdk.eventTracker()
            .trackEventWithAttributes(
                Util.d(""), Util.d(""), name,
                Util.d(""), value, Util.d(""), bubble
            )
    }

    fun logExpInfoPageHint(name: String?, value: String?, hintContent: String?) {
        Sdks.serviceLogSdk.eventTracker()
            .trackEventWithAttributes(
                Util.d(""), Util.d(""), name,
                Util.d(""), value, Util.d(""), hintContent
            )
    }

    fun logExpToolModuleTool(name: String?, value: String?, pageId: String?) {
        Sdks.serviceLogSdk.eventTracker()
            .trackEventWithAttributes(
                Util.d(""), Util.d(""), name,
                Util.d(""), value, Util.d(""), pageId
            )
    }

    /**
     * Exposure twin of logClkVipEntrance, with the same JSON fields, attribute order and tracker.
     */
    fun logExposureVipEntrance(pageId: String?, vipLevel: String?) {
        val builder = IEventTracker.MapBuilder()
        val json = JsonObject()
        json.addProperty(Util.d(""), RepoHelper.getUid())
        json.addProperty(Util.d(""), Util.d(""))
        json.addProperty(Util.d(""), vipLevel)
        json.addProperty(Util.d(""), Util.d(""))
        builder.put(Util.d(""), json.toString())
        builder.put(Util.d(""), Util.d(""))
        builder.put(Util.d(""), pageId)
        ComponentSdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""), builder.build())
    }

    /**
     * Like logClkVipMypageTop without the button name, so the JSON carries four properties.
     */
    fun logExposureVipMypageTop(pageId: String?, vipLevel: String?, vipMedal: String) {
        val builder = IEventTracker.MapBuilder()
        val json = JsonObject()
        json.addProperty(Util.d(""), RepoHelper.getUid())
        json.addProperty(Util.d(""), Util.d(""))
        json.addProperty(Util.d(""), vipLevel)
        json.addProperty(Util.d(""), vipMedal)
        builder.put(Util.d(""), pageId)
        builder.put(Util.d(""), json.toString())
        Sdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""), builder.build())
    }
}
