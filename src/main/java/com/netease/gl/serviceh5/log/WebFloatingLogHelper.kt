/*
 * Sends tracking events for floating web ads and CBG popups through the service log SDK's event
 * tracker, keeping no state between calls. The four ad methods share one path: they start from a
 * map holding the current page ID from buildLogAttrs, add the ad's appear URL and, when non-blank,
 * its source-ad JSON, then track one event. consumeAdPlace also adds the caller's stay-time
 * string. The two popup methods skip the page ID, store the web URL and app key, and send nothing
 * when given null.
 */
package com.netease.gl.serviceh5.log

import android.content.Context
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.serviceh5.component.Sdks
import com.netease.gl.serviceh5.webview.floating.model.WebFloatingAdData
import com.netease.gl.serviceh5.webview.floating.model.WebFloatingCCData
import com.netease.xcrash.Util

object WebFloatingLogHelper {

    /**
     * A new map is built on each call, so attributes never leak between events; when findPageId
     * returns null, the Util.d value is used so the String-valued map never holds null.
     */
    private fun buildLogAttrs(context: Context): MutableMap<String, String> {
        return HashMap<String, String>().apply {
            put(Util.d(""), PageUtils.findPageId(context) ?: Util.d(""))
        }
    }

    /**
     * 广告宿主页曝光
     */
    @JvmStatic
    fun exposureAdPlace(context: Context, webFloatingAdData: WebFloatingAdData?) {
        val attrs = buildLogAttrs(context)
        // A null ad still sends an event, with an empty appear URL and no source entry.
        val appearUrl = webFloatingAdData?.appearUrl ?: ""
        val sourceDataStr = webFloatingAdData?.toSourceAdJsonString() ?: ""
        attrs[Util.d("")] = appearUrl
        // Blank JSON is left out, whether the ad is null or toSourceAdJsonString returns null or
        // an empty string.
        if (sourceDataStr.isNotBlank()) {
            attrs[Util.d("")] = sourceDataStr
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), attrs)
    }

    /**
     * 广告宿主页点击
     */
    @JvmStatic
    fun clkAdPlace(context: Context, webFloatingAdData: WebFloatingAdData?) {
        // Attributes are built the same way as in exposureAdPlace before tracking.
        val attrs = buildLogAttrs(context)
        var appearUrl = webFloatingAdData?.appearUrl ?: ""
        val sourceDataStr = webFloatingAdData?.toSourceAdJsonString() ?: ""
        attrs[Util.d("")] = appearUrl
        if (sourceDataStr.isNotBlank()) {
            attrs[Util.d("")] = sourceDataStr
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), attrs)
    }

    /**
     * 广告宿主页关闭弹窗
     */
    @JvmStatic
    fun clkAdPlaceClose(context: Context, webFloatingAdData: WebFloatingAdData?) {
        val attrs = buildLogAttrs(context)
        var appearUrl = webFloatingAdData?.appearUrl ?: ""
        val sourceDataStr = webFloatingAdData?.toSourceAdJsonString() ?: ""
        attrs[Util.d("")] = appearUrl
        if (sourceDataStr.isNotBlank()) {
            attrs[Util.d("")] = sourceDataStr
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), attrs)
    }

    /**
     * 广告宿主页停留时间
     */
    @JvmStatic
    fun consumeAdPlace(context: Context, webFloatingAdData: WebFloatingAdData?, consumeTimeStr: String) {
        val attrs = buildLogAttrs(context)
        var appearUrl = webFloatingAdData?.appearUrl ?: ""
        val sourceDataStr = webFloatingAdData?.toSourceAdJsonString() ?: ""
        attrs[Util.d("")] = appearUrl
        if (sourceDataStr.isNotBlank()) {
            attrs[Util.d("")] = sourceDataStr
        }
        // The stay time is stored exactly as the caller formatted it.
        attrs[Util.d("")] = consumeTimeStr
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), attrs)
    }

    /**
     * CBG 游戏币 App弹窗曝光
     */
    @JvmStatic
    fun expCBGH5Popups(sourceData: WebFloatingCCData?){
        // Unlike the ad methods, a null argument sends no event at all.
        if (sourceData==null) return
        // The map allows null values, so webUrl and appKey are stored with no fallback, and no
        // page ID is added.
        val attrs = HashMap<String,String?>()
        attrs[Util.d("")] = sourceData.webUrl
        attrs[Util.d("")] = sourceData.appKey
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), attrs)
    }

    /**
     * CBG 游戏币 App弹窗点击
     */
    @JvmStatic
    fun clkCBGH5Popups(sourceData: WebFloatingCCData?){
        if (sourceData==null) return
        val attrs = HashMap<String,String?>()
        attrs[Util.d("")] = sourceData.webUrl
        attrs[Util.d("")] = sourceData.appKey
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), attrs)
    }
}
