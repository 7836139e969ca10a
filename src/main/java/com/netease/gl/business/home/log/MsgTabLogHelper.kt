/*
 * Sends analytics events for the message tab. Each public function puts values such as a page id,
 * a tab type, an info object or ad as JSON, an optional experiment value, or a throwable's stack
 * trace into a string map and passes it to an event tracker's trackEvent. Tab exposure and click
 * events use IEventTracker.MapBuilder and go through ImSdks. Ad, entrance, group-chat and error
 * events fill a HashMap and go through Sdks. The object keeps no mutable state, so calls can come
 * in any order.
 */
package com.netease.gl.business.home.log

import android.util.Log
import com.netease.gl.ImSdks
import com.netease.gl.business.home.source.IMsgTab
import com.netease.gl.business.home.source.TabType
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.gl.servicelog.Sdks
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util
import java.util.HashMap

object MsgTabLogHelper {
    // 私聊
    const val TYPE_PRIVATE = "1"
    // 群组
    const val TYPE_TEAM = "2"
    // 聊天
    const val TYPE_CHAT = "3"
    // 私聊群组
    const val TYPE_PRIVATE_TEAM = "4"
    // 联系人
    const val TYPE_CONTACT = "5"
    // 文件夹
    const val TYPE_FOLDER = "6"
    /**
     * None of the functions in this object reads the TYPE_ codes; they are exposed as plain
     * strings for callers.
     */
    const val TYPE_ADD = "7"

    const val TYPE_PICK = "8"
    // 群聊
    fun clk_group_chat(pageId: String) {
        // Records only the page id under a single key.
        val map = HashMap<String, String>()
        map[Util.d("")] = pageId
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }

    private const val exposure_ad_place = "exposure_ad_place"
    // 广告点击
    private const val clk_ad_place = ""

    fun expMsgTab(pageId: String, msgTab: IMsgTab) {
        // Chat, system and find-more tabs share one branch, and folder tabs take another. Any
        // other tab type falls into the empty else and sends no event.
        when (msgTab.type) {
            TabType.CHAT, TabType.SYSTEM, TabType.FIND_MORE -> {
                expMsgTab(pageId, Util.d(""), msgTab.logInfo)
            }
            TabType.FOLDER -> {
                expMsgTab(pageId, Util.d(""), msgTab.logInfo)
            }
            else -> {}
        }
    }

    /**
     * Both branches of the public expMsgTab end here and differ only in the type value passed in.
     */
    private fun expMsgTab(pageId: String, type: String, info: Any?) {
        val builder = IEventTracker.MapBuilder()
        builder.put(Util.d(""), pageId)
        builder.put(Util.d(""), type)
        // A null info still adds the third entry, with a fallback value in place of JSON, so the
        // event always carries three fields.
        builder.put(Util.d(""), if (info != null) JsonUtil.toJsonString(info) else Util.d(""))
        ImSdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""), builder.build())
    }

    /**
     * Builds the same three-field map as the exposure path, but the caller supplies the type
     * directly.
     */
    fun clkMsgTab(pageId: String, type: String, info: Any?) {
        val builder = IEventTracker.MapBuilder()
        builder.put(Util.d(""), pageId)
        builder.put(Util.d(""), type)
        builder.put(Util.d(""), if (info != null) JsonUtil.toJsonString(info) else Util.d(""))
        ImSdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""), builder.build())
    }

    fun exposure_ad_place(pageId: String, adData: AdData) {
        val map = HashMap<String, String>()
        map[Util.d("")] = pageId
        map[Util.d("")] = JsonUtil.toJsonString(adData)
        // The experiment entry is added only when adData.experiment is non-null; inside apply,
        // this is that value.
        adData.experiment?.apply {
            map[Util.d("")] = this
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }

    fun clk_ad_place(pageId: String, adData: AdData) {
        val map = HashMap<String, String>()
        map[Util.d("")] = pageId
        map[Util.d("")] = JsonUtil.toJsonString(adData)
        adData.experiment?.apply {
            map[Util.d("")] = this
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }

    fun msgTabInitError(throwable: Throwable) {
        val map = HashMap<String, String>()
        // The whole stack trace text is sent as one map value.
        map[Util.d("")] = Log.getStackTraceString(throwable)
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }

    fun systemTabInitError(throwable: Throwable) {
        val map = HashMap<String, String>()
        map[Util.d("")] = Log.getStackTraceString(throwable)
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }

    fun chatTabInitError(throwable: Throwable) {
        val map = HashMap<String, String>()
        map[Util.d("")] = Log.getStackTraceString(throwable)
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }

    fun clkImAddEntrance(pageId: String) {
        val map = HashMap<String, String>()
        map[Util.d("")] = pageId
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }

    /**
     * This overload adds a click-type field to the page id sent by the single-argument version.
     */
    fun clkImAddEntrance(pageId: String, clkType: String) {
        val map = HashMap<String, String>()
        map[Util.d("")] = pageId
        map[Util.d("")] = clkType
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }

    /**
     * Reports the error the same way as the tab init error functions: one entry holding the stack
     * trace.
     */
    fun mergeAllRecentContactsError(throwable: Throwable) {
        val map = HashMap<String, String>()
        map[Util.d("")] = Log.getStackTraceString(throwable)
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }
}
