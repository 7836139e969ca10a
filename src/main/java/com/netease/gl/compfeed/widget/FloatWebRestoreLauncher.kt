/*
 * Builds and reads the reopenParams JSON that records the detail page and feed behind a float
 * entry, and relaunches entries by type. The build helpers write page, feedId and an optional uid,
 * and buildPageFeedKey and reopenFeedDetail read the same keys back through parseReopenParams.
 * reopen sends WEB entries to the full-screen web opener and feedDetail entries to a detail
 * activity chosen by page. It returns false rather than throwing when data is missing or the
 * launch fails.
 */
package com.netease.gl.compfeed.widget

import android.app.Activity
import android.text.TextUtils
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.compfeed.utils.FloatCardEntry
import com.netease.gl.compfeed.utils.FloatEntryType
import com.netease.gl.glbase.util.log.Logger
import org.json.JSONException
import org.json.JSONObject

/**
 * 浮窗项恢复入口。
 *
 * 根据 [FloatCardEntry.type] 分发：
 * - [FloatEntryType.WEB] → 打开全屏 H5 页；
 * - [FloatEntryType.feedDetail] → 按 reopenParams 中的 page 启动对应详情 Activity。
 */
object FloatWebRestoreLauncher {

    private const val TAG = "FloatWebRestoreLauncher"

    /**
     * These keys are shared by buildParams, buildPageFeedKey and reopenFeedDetail. Renaming one
     * stops params built with the old name from being read.
     */
    private const val KEY_PAGE = "page"
    private const val KEY_FEED_ID = "feedId"
    private const val KEY_UID = "uid"

    /**
     * These are the values written under the page key. reopenFeedDetail matches the long-text and
     * comic values and treats anything else, including an absent page, as a plain feed detail.
     */
    const val PAGE_FEED_DETAIL = "feedDetail"
    const val PAGE_LONG_TEXT = "longText"
    const val PAGE_COMIC = "comic"

    /**
     * 构造普通 feed 详情页的 reopenParams JSON。
     */
    @JvmStatic
    fun buildFeedDetailParams(feedId: String, uid: String?): String {
        return buildParams(PAGE_FEED_DETAIL, feedId, uid)
    }

    @JvmStatic
    fun buildLongTextParams(feedId: String, uid: String?): String {
        return buildParams(PAGE_LONG_TEXT, feedId, uid)
    }

    @JvmStatic
    fun buildComicParams(feedId: String, uid: String?): String {
        return buildParams(PAGE_COMIC, feedId, uid)
    }

    /**
     * uid is left out rather than written empty, so readers get "" from optString, and
     * reopenFeedDetail turns that into null. If JSON building throws, the result is an empty
     * string, which parseReopenParams treats as having no params.
     */
    private fun buildParams(page: String, feedId: String, uid: String?): String {
        return try {
            JSONObject().apply {
                put(KEY_PAGE, page)
                put(KEY_FEED_ID, feedId)
                if (!TextUtils.isEmpty(uid)) put(KEY_UID, uid)
            }.toString()
        } catch (e: JSONException) {
            Logger.error(TAG, "buildParams: 构造 reopenParams 失败, page=$page", e)
            ""
        }
    }

    /**
     * 解析 reopenParams 的 JSON 串，返回 "page|feedId" 串；page 缺省时为 [PAGE_FEED_DETAIL]。
     *
     * @return 形如 "feedDetail|12345"；无法解析或没有 feedId 时返回 null。
     */
    @JvmStatic
    fun buildPageFeedKey(reopenParams: String?): String? {
        // optString returns "" for a missing key, so a missing or empty feedId both end in null.
        // For example, {"feedId":"42"} with no page yields "feedDetail|42", the same key as an
        // explicit feedDetail page.
        val json = parseReopenParams(reopenParams) ?: return null
        val feedId = json.optString(KEY_FEED_ID)
        if (TextUtils.isEmpty(feedId)) return null
        val page = json.optString(KEY_PAGE).takeIf { !TextUtils.isEmpty(it) } ?: PAGE_FEED_DETAIL
        return "$page|$feedId"
    }

    private fun parseReopenParams(reopenParams: String?): JSONObject? {
        // Null and empty input return null silently. Only text that fails to parse is logged, as a
        // warning.
        if (TextUtils.isEmpty(reopenParams)) return null
        return try {
            JSONObject(reopenParams)
        } catch (e: JSONException) {
            Logger.warn(TAG, "parseReopenParams: 非合法 JSON，按无参数处理")
            null
        }
    }

    /**
     * 恢复一条浮窗项。返回 true=已启动；false=未恢复。
     */
    fun reopen(activity: Activity, entry: FloatCardEntry): Boolean {
        // The when is used as a value without an else, so it must cover every FloatEntryType, and
        // a new type needs a branch here.
        return when (entry.type) {
            FloatEntryType.WEB -> reopenWeb(activity, entry)
            FloatEntryType.feedDetail -> reopenFeedDetail(activity, entry)
        }
    }

    private fun reopenWeb(activity: Activity, entry: FloatCardEntry): Boolean {
        // A null or empty url returns false before the web opener is looked up.
        val url = entry.url.takeIf { !TextUtils.isEmpty(it) } ?: run {
            Logger.warn(TAG, "reopenWeb: 条目 ${entry.id} 无 url，无法恢复")
            return false
        }
        return try {
            // The opener's own boolean is the result, and a false return is not logged. A
            // RuntimeException from the lookup or the launch is logged and mapped to false.
            val ok = ComponentRegistry.getInstance().getWebOpener().openFullScreenWeb(activity, entry.id, url, entry.extra)
            if (ok) {
                Logger.info(TAG, "reopenWeb: entry=${entry.id}, url=$url")
            }
            ok
        } catch (e: RuntimeException) {
            Logger.error(TAG, "reopenWeb: 启动全屏 H5 页失败, entry=${entry.id}", e)
            false
        }
    }

    /**
     * 按 page 分发到对应的详情 Activity：
     * - [PAGE_LONG_TEXT]   → [com.netease.gl.compfeed.feed.detail.activity.FeedLongTextActivity]
     * - [PAGE_COMIC]       → [com.netease.gl.compfeed.feed.detail.activity.FeedVComicActivity]
     * - 其他（含空）       → [com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivity]
     */
    private fun reopenFeedDetail(activity: Activity, entry: FloatCardEntry): Boolean {
        val json = parseReopenParams(entry.reopenParams) ?: run {
            Logger.warn(TAG, "reopenFeedDetail: 条目 ${entry.id} 无 reopenParams，无法恢复")
            return false
        }
        // A missing feedId is the one required field. Without it nothing is launched, whatever
        // page says.
        val feedId = json.optString(KEY_FEED_ID)
        if (TextUtils.isEmpty(feedId)) {
            Logger.warn(TAG, "reopenFeedDetail: 条目 ${entry.id} 无 feedId（reopenParams=${entry.reopenParams}），无法恢复")
            return false
        }
        // An empty uid becomes null, so startDetail receives no uid rather than an empty one.
        val uid = json.optString(KEY_UID).takeIf { !TextUtils.isEmpty(it) }
        // Unlike buildPageFeedKey, page is read raw with no default. The else branch below handles
        // empty and unknown pages alike.
        val page = json.optString(KEY_PAGE)
        return try {
            when (page) {
                PAGE_LONG_TEXT -> {
                    // All three branches call startDetail with the same feedId, uid and entry.id
                    // and differ only in the activity class.
                    com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM.startDetail(
                        activity, feedId, uid,
                        com.netease.gl.compfeed.feed.detail.activity.FeedLongTextActivity::class.java,
                        entry.id
                    )
                    Logger.info(TAG, "reopenFeedDetail: entry=${entry.id}, page=$page, feedId=$feedId")
                    true
                }
                PAGE_COMIC -> {
                    com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM.startDetail(
                        activity, feedId, uid,
                        com.netease.gl.compfeed.feed.detail.activity.FeedVComicActivity::class.java,
                        entry.id
                    )
                    Logger.info(TAG, "reopenFeedDetail: entry=${entry.id}, page=$page, feedId=$feedId")
                    true
                }
                else -> {
                    com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM.startDetail(
                        activity, feedId, uid,
                        com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivity::class.java,
                        entry.id
                    )
                    // ifEmpty only changes the log text, showing feedDetail when the params
                    // carried no page.
                    Logger.info(TAG, "reopenFeedDetail: entry=${entry.id}, page=${page.ifEmpty { PAGE_FEED_DETAIL }}, feedId=$feedId")
                    true
                }
            }
        } catch (e: RuntimeException) {
            // Any RuntimeException from startDetail is caught here, so reopen reports false
            // instead of crashing the caller.
            Logger.error(TAG, "reopenFeedDetail: 启动详情页失败, entry=${entry.id}, page=$page", e)
            false
        }
    }
}
