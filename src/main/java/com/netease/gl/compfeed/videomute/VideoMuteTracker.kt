/*
 * Sends analytics events for the exposure and click of the unmute button in a media pager. Each
 * public track call first collects the fragment's page, feed, column and position into a
 * VideoMuteTrackingInput. track then flattens that into a string map, adds the optional column
 * info and entrance JSON, hands it to AnalyticsEventTracker and logs one line. buildEntranceJson
 * is public and returns null unless the strategy result has both a non-blank entrance type and
 * value.
 */
package com.netease.gl.compfeed.videomute

import com.google.gson.JsonObject
import com.netease.gl.compfeed.exoplayer.verticalList.AbsMediaPagerFragment
import com.netease.gl.compfeed.log.ComicLog
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.ComicInterstitialAdFeedItem

/**
 * Tracks unmute button exposure and click events.
 */
object VideoMuteTracker {

    private const val TAG = "VideoMuteTracking"

    private const val EVENT_EXPOSURE = "exp_video_unmute_btn"
    private const val EVENT_CLICK = "clk_video_unmute_btn"

    private const val KEY_FIRST_VIDEO_ENTRANCE = "first_video_entrance"
    private const val KEY_SECOND_VIDEO_ENTRANCE = "second_video_entrance"
    private const val KEY_VIDEO_ENTRANCE = "video_entrance"
    private const val KEY_ENTRANCE_CONFIG = "entrance_config"
    private const val KEY_ENTRANCE_TYPE = "entrance_type"
    private const val KEY_ENTRANCE_VALUE = "entrance_value"
    private const val KEY_SITUATION = "situation"

    private const val KEY_DATA_SOURCE = "data_source"
    private const val KEY_COLUMN_ID = "column_id"
    private const val KEY_COLUMN_INFO = "column_info"
    private const val KEY_BUTTON_TYPE = "btn_type"
    private const val KEY_BUTTON_LOCATION = "btn_location"
    private const val KEY_IS_FIRST = "is_first"
    private const val KEY_FEED_ID = "feed_id"

    /**
     * Page key used when the fragment carries no page param.
     */
    private const val VIDEO_PAGE_KEY = "13"

    fun trackUnmuteExposure(fragment: AbsMediaPagerFragment, presentation: Presentation) {
        val input = buildInput(fragment, presentation)
        track(EVENT_EXPOSURE, input, AnalyticsEventTracker)
    }

    fun trackUnmuteClick(fragment: AbsMediaPagerFragment, presentation: Presentation) {
        val input = buildInput(fragment, presentation)
        track(EVENT_CLICK, input, AnalyticsEventTracker)
    }

    private fun buildInput(fragment: AbsMediaPagerFragment, presentation: Presentation): VideoMuteTrackingInput {
        val feedItem = fragment.getCurrentItem2()
        val feedEntity = feedItem as? FeedEntity
        // Position becomes 1-based and never drops below 1: a fragment position of -1 or 0 gives
        // 1, and 4 gives 5.
        val position = (fragment.position.coerceAtLeast(0)) + 1

        val pageViewInfo = fragment.pageViewInfo
        val pageId = PageLogUtil.getPageId(fragment).orEmpty()
        // VIDEO_PAGE_KEY is used when there is no pageViewInfo or no param, and pageParam then
        // becomes an empty string.
        val pageKey = pageViewInfo?.param?.key ?: VIDEO_PAGE_KEY
        val pageParam = pageViewInfo?.param?.toJsonString().orEmpty()

        // The feed id source depends on the item type: a FeedEntity's own id, an interstitial ad's
        // adId, otherwise the fragment's feedId; nulls become empty strings.
        val feedId = when (feedItem) {
            is FeedEntity -> feedItem.id.orEmpty()
            is ComicInterstitialAdFeedItem -> feedItem.adData.adId.orEmpty()
            else -> fragment.feedId.orEmpty()
        }

        // Column fields come only from a FeedEntity, so for ad or other items columnId is empty
        // and formatColumnInfo receives null.
        val columnId = feedEntity?.columnInfo?.columnId.orEmpty()
        val columnInfo = ComicLog.formatColumnInfo(feedEntity?.columnInfo)

        return VideoMuteTrackingInput(
            pageId = pageId,
            pageKey = pageKey,
            pageParam = pageParam,
            feedId = feedId,
            columnId = columnId,
            columnInfo = columnInfo,
            position = position,
            presentation = presentation
        )
    }

    /**
     * eventEffect is the sink for the event; both public callers pass AnalyticsEventTracker.
     */
    private fun track(event: String, input: VideoMuteTrackingInput, eventEffect: EventTracker) {
        // Every key here is always present, possibly as an empty string; is_first is "1" only for
        // 1-based position 1, which btn_location also carries.
        val data = mutableMapOf<String, String>(
            "page_id" to input.pageId,
            "page_key" to input.pageKey,
            "page_param" to input.pageParam,
            KEY_FEED_ID to input.feedId,
            KEY_COLUMN_ID to input.columnId,
            KEY_BUTTON_TYPE to input.presentation.buttonType.trackingValue,
            KEY_BUTTON_LOCATION to input.position.toString(),
            KEY_IS_FIRST to if (input.position == 1) "1" else "0"
        )

        // column_info is optional
        if (input.columnInfo?.isNotBlank() == true) {
            data[KEY_COLUMN_INFO] = input.columnInfo
        }

        // entrance_config is optional (only attach when both type & value exist)
        val zenroTro = buildEntranceJson(input.presentation.strategyResult)
        if (zenroTro != null) {
            data[KEY_ENTRANCE_CONFIG] = zenroTro
        }

        eventEffect.trackEvent2(event, data)
        Logger.info(TAG, "track $event position=${input.position} type=${input.presentation.buttonType.trackingValue}")
    }

    fun buildEntranceJson(result: VideoMuteStrategyResult?): String? {
        // Returns null when the result or its snapshot is missing, or when the entrance type is
        // null or blank.
        val snapshot = result?.entranceSnapshot ?: return null
        val entranceType = snapshot.entranceType?.takeIf { it.isNotBlank() } ?: return null
        // The snapshot's entranceValue wins, and matchedEntranceValue is used only when that value
        // is null, not when it is blank; e.g. a snapshot value "" with a matched "x" still returns
        // null.
        val entranceValue = (snapshot.entranceValue ?: result?.matchedEntranceValue)?.takeIf { it.isNotBlank() } ?: return null

        // The nested object always has all four keys, and missing values are written as empty
        // strings.
        val videoEntrance = JsonObject().apply {
            addProperty(KEY_SITUATION, snapshot.situation ?: "")
            addProperty(KEY_FIRST_VIDEO_ENTRANCE, snapshot.firstVideoEntrance ?: "")
            addProperty(KEY_SECOND_VIDEO_ENTRANCE, snapshot.secondVideoEntrance ?: "")
            addProperty(KEY_DATA_SOURCE, snapshot.dataSource ?: "")
        }

        // The result is entrance_type, entrance_value and the nested video_entrance object,
        // serialized by Gson's JsonObject.toString.
        return JsonObject().apply {
            addProperty(KEY_ENTRANCE_TYPE, entranceType)
            addProperty(KEY_ENTRANCE_VALUE, entranceValue)
            add(KEY_VIDEO_ENTRANCE, videoEntrance)
        }.toString()
    }
}
