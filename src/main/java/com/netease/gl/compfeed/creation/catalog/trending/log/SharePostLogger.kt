/*
 * Reports poster-sharing events to the service log SDK. Each of the four methods builds a fresh
 * string map and fills it in three parts: a fixed entry, any extra plain parameters, and a Gson
 * object holding item id, item name and activity id, serialized to one string. It then passes the
 * map with an event name to trackEvent. The singleton keeps no state between calls.
 */
package com.netease.gl.compfeed.creation.catalog.trending.log

import com.google.gson.JsonObject
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.utils.ISharePostLogger
import com.netease.xcrash.Util

object SharePostLogger: ISharePostLogger {

    /**
     * 分享海报曝光
     */
    override fun exposure_share_poster_button(itemId: String, itemName: String, activityId: String?) {
        val builder = HashMap<String, String>()
        // The fixed entry is written first on every event, before any of the caller's values.
        builder[Util.d("")] = Util.d("")
        val obj = JsonObject()
        obj.addProperty(Util.d(""), itemId)
        obj.addProperty(Util.d(""), itemName)
        // activityId may be null; addProperty then stores a JSON null in the object instead of
        // leaving the key out.
        obj.addProperty(Util.d(""), activityId)
        // The item fields travel as one serialized JSON string value, since the map holds only
        // strings.
        builder[Util.d("")] = obj.toString()
        // The tracker is looked up from Sdks on each call, and the whole map is handed to it in
        // one event.
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder)
    }

    /**
     * 分享海报按钮点击
     */
    override fun clk_share_poster_button(itemId: String, itemName: String, activityId: String?) {
        val builder = HashMap<String, String>()
        builder[Util.d("")] = Util.d("")
        val obj = JsonObject()
        obj.addProperty(Util.d(""), itemId)
        obj.addProperty(Util.d(""), itemName)
        obj.addProperty(Util.d(""), activityId)
        builder[Util.d("")] = obj.toString()
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder)
    }

    /**
     * 生成海报页面曝光
     */
    override fun exposure_generate_poster_page(
        triggerSource: String,
        itemId: String,
        itemName: String,
        activityId: String?
    ) {
        val builder = HashMap<String, String>()
        builder[Util.d("")] = Util.d("")
        // Unlike the two button-exposure and button-click events, this event also carries
        // triggerSource as its own top-level entry, outside the JSON block.
        builder[Util.d("")] = triggerSource
        val obj = JsonObject()
        obj.addProperty(Util.d(""), itemId)
        obj.addProperty(Util.d(""), itemName)
        obj.addProperty(Util.d(""), activityId)
        builder[Util.d("")] = obj.toString()
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder)
    }

    /**
     * 生成海报按钮点击
     */
    override fun clk_generate_poster_button(
        triggerSource: String,
        clkChoice: String,
        itemId: String,
        itemName: String,
        activityId: String?
    ) {
        val builder = HashMap<String, String>()
        builder[Util.d("")] = Util.d("")
        builder[Util.d("")] = triggerSource
        // clkChoice is a further top-level entry, so this event carries two plain parameters
        // beside the JSON item block.
        builder[Util.d("")] = clkChoice
        val obj = JsonObject()
        obj.addProperty(Util.d(""), itemId)
        obj.addProperty(Util.d(""), itemName)
        obj.addProperty(Util.d(""), activityId)
        builder[Util.d("")] = obj.toString()
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder)
    }
}
