/*
 * Builds string attribute maps for danmaku entry, interaction, send and setting events, both
 * clicks and exposures, and passes them to the tracker from ComponentRegistry. Every event needs a
 * non-blank page id, and feed-level events also need a non-blank feed id. When either is missing,
 * the public method returns without tracking. Feed-level maps add feed_id, column_id and is_comic,
 * and then each method adds its own fields. Callers pass the ENTRY_TYPE_ and INTERACT_ constants
 * as the type values.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.danmaku

import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.glbase.util.JsonUtil

internal object DanmakuEventTracker {
    /**
     * Values for the entryType argument of trackEntryClick and trackEntryExpose.
     */
    const val ENTRY_TYPE_BASE = "1"
    const val ENTRY_TYPE_QUICK = "2"
    /**
     * Values for the interactType argument of trackInteractClick; trackQuickInteract always uses
     * INTERACT_QUICK.
     */
    const val INTERACT_LIKE = "1"
    const val INTERACT_REPLY = "2"
    const val INTERACT_DELETE = "3"
    const val INTERACT_MORE = "4"
    const val INTERACT_QUICK = "5"

    /**
     * danmu_type values written inside danmu_info, chosen from the source argument.
     */
    private const val DANMAKU_TYPE_USER = "1"
    private const val DANMAKU_TYPE_QUICK = "3"

    private const val EVENT_CLK_ENTRY = "clk_danmu_entry"
    private const val EVENT_CLK_INTERACT = "clk_danmu_interact_item"
    private const val EVENT_CLK_SEND = "clk_danmu_send"
    private const val EVENT_CLK_SETTING = "clk_danmu_setting"
    private const val EVENT_EXP_ENTRY = "exp_danmu_entry"
    private const val EVENT_EXP_SEND = "exp_danmu_send"
    private const val EVENT_EXP_SETTING = "exp_danmu_setting"

    fun trackEntryClick(
        pageId: String?,
        feedId: String?,
        columnId: String?,
        isComic: Boolean,
        entryType: String,
    ) {
        val params = buildParams(pageId, feedId, columnId, isComic) ?: return
        params["entry_type"] = entryType
        track(EVENT_CLK_ENTRY, params)
    }

    fun trackInteractClick(
        pageId: String?,
        feedId: String?,
        columnId: String?,
        isComic: Boolean,
        danmakuId: String,
        source: String?,
        interactType: String,
    ) {
        val params = buildParams(pageId, feedId, columnId, isComic) ?: return
        params["danmu_id"] = danmakuId
        // danmu_info is a nested JSON string, not separate attributes. Source "PRESET" maps to
        // DANMAKU_TYPE_QUICK; any other source, including null, maps to DANMAKU_TYPE_USER.
        // record_type is always "-1".
        params["danmu_info"] = JsonUtil.toJson(mapOf(
            "danmu_type" to if (source == "PRESET") {
                DANMAKU_TYPE_QUICK
            } else {
                DANMAKU_TYPE_USER
            },
            "record_type" to "-1",
        ))
        params["interact_type"] = interactType
        track(EVENT_CLK_INTERACT, params)
    }

    fun trackSendClick(
        pageId: String?,
        feedId: String?,
        columnId: String?,
        isComic: Boolean,
    ) {
        // The elvis return exits before track is called, so a missing page or feed id sends no
        // event.
        track(EVENT_CLK_SEND, buildParams(pageId, feedId, columnId, isComic) ?: return)
    }

    fun trackSettingClick(pageId: String?, enabled: Boolean) {
        val params = buildPageParams(pageId) ?: return
        params["set_status"] = getStatusText(enabled)
        track(EVENT_CLK_SETTING, params)
    }

    fun trackQuickInteract(
        pageId: String?,
        feedId: String?,
        columnId: String?,
        isComic: Boolean,
    ) {
        // Routed through trackInteractClick with the empty danmakuId and source "PRESET", so
        // danmu_type comes out as the quick type.
        trackInteractClick(
            pageId = pageId,
            feedId = feedId,
            columnId = columnId,
            isComic = isComic,
            danmakuId = "",
            source = "PRESET",
            interactType = INTERACT_QUICK,
        )
    }

    fun trackEntryExpose(
        pageId: String?,
        feedId: String?,
        columnId: String?,
        isComic: Boolean,
        entryType: String,
    ) {
        val params = buildParams(pageId, feedId, columnId, isComic) ?: return
        params["entry_type"] = entryType
        track(EVENT_EXP_ENTRY, params)
    }

    fun trackSendExpose(
        pageId: String?,
        feedId: String?,
        columnId: String?,
        isComic: Boolean,
    ) {
        track(EVENT_EXP_SEND, buildParams(pageId, feedId, columnId, isComic) ?: return)
    }

    fun trackSettingExpose(pageId: String?, enabled: Boolean) {
        val params = buildPageParams(pageId) ?: return
        params["set_status"] = getStatusText(enabled)
        track(EVENT_EXP_SETTING, params)
    }

    private fun buildParams(
        pageId: String?,
        feedId: String?,
        columnId: String?,
        isComic: Boolean,
    ): MutableMap<String, String>? {
        // The feed id is checked first. For example, feedId "  " returns null even when pageId is
        // valid.
        val safeFeedId = feedId?.takeIf { it.isNotBlank() } ?: return null
        return buildPageParams(pageId)?.also {
            it["feed_id"] = safeFeedId
            // A null or blank column id is recorded as "-1". For example, pageId "p", feedId "f1",
            // columnId null and isComic false give {page_id=p, feed_id=f1, column_id=-1,
            // is_comic=0}.
            it["column_id"] = columnId?.takeIf { it.isNotBlank() } ?: "-1"
            it["is_comic"] = if (isComic) "1" else "0"
        }
    }

    private fun buildPageParams(pageId: String?): MutableMap<String, String>? {
        // Returns a mutable map so that callers can add their event-specific fields to it.
        val safePageId = pageId?.takeIf { it.isNotBlank() } ?: return null
        return mutableMapOf("page_id" to safePageId)
    }

    /**
     * set_status carries a Chinese on/off label rather than a numeric code.
     */
    private fun getStatusText(enabled: Boolean): String = if (enabled) "开启" else "关闭"

    private fun track(event: String, attributes: Map<String, String>) {
        // The tracker is looked up from the registry on every call, not cached.
        ComponentRegistry.instance().tracker().trackEvent(event, attributes)
    }
}
