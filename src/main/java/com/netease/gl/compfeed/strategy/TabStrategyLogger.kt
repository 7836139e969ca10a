/*
 * Builds JSON strings describing a tab strategy or a generic red dot and sends them, keyed with a
 * page id, as events through the service log SDK's event tracker. Each log method fills one map
 * and calls trackEvent once; the bubble method adds strategy JSON only when a strategy is given.
 */
package com.netease.gl.compfeed.strategy

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.servicefeed.feed.model.TabStrategyInfo
import com.netease.xcrash.Util

import org.json.JSONException
import org.json.JSONObject

object TabStrategyLogger {

    private const val TAG = "TabStrategyLogger"

    private const val EVENT_BUBBLE_EXPOSURE = "exp_button_video_bubble"

    @JvmStatic
    fun buildRecommendInfo(strategy: TabStrategyInfo): String {
        // Null uiObject or action values become empty strings, and any exception while building
        // returns the Util.d result instead of propagating.
        return try {
            val jsonObject = JSONObject()
            jsonObject.put(Util.d(""), strategy.id)
            jsonObject.put(Util.d(""), strategy.sceneName)
            jsonObject.put(Util.d(""), strategy.scene)
            jsonObject.put(Util.d(""), strategy.uiObject?.text ?: "")
            jsonObject.put(Util.d(""), strategy.action?.anchor ?: "")
            jsonObject.put(Util.d(""), strategy.action?.content ?: "")
            return jsonObject.toString()
        } catch (e: Exception) {
            Util.d("")
        }
    }

    @JvmStatic
    fun buildCommonRedDotInfo(): String {
        // Only JSONException is caught here, unlike buildRecommendInfo, which catches every
        // Exception.
        return try {
            val jsonObject = JSONObject()
            jsonObject.put(Util.d(""), "")
            jsonObject.put(Util.d(""), Util.d(""))
            jsonObject.put(Util.d(""), Util.d(""))
            jsonObject.put(Util.d(""), "")
            jsonObject.put(Util.d(""), "",)
            jsonObject.put(Util.d(""), "")
            return jsonObject.toString()
        } catch (t: JSONException) {
            Util.d("")
        }
    }

    @JvmStatic
    fun logCommonRedDotExposure(pageId: String?) {
        val map = mutableMapOf<String, String?>()
        map[Util.d("")] = pageId
        map[Util.d("")] = buildCommonRedDotInfo()
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }

    @JvmStatic
    fun logBubbleExposure(pageId: String?, strategy: TabStrategyInfo?) {
        val map = mutableMapOf<String, String?>()
        map[Util.d("")] = pageId
        // With a null strategy the event is still sent, carrying only the page id entry.
        if (strategy != null) {
            map[Util.d("")] = buildRecommendInfo(strategy)
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }

}
