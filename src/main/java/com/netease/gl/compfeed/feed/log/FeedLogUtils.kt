package com.netease.gl.compfeed.feed.log

import android.content.Context
import androidx.fragment.app.Fragment
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.log.page.core.PageLogUtil

/**
 * The feed pages' search logs: the search entrance of the feed page, the search result pages'
 * filters, tabs, AI card and page shows, and where a search came from (read from the search page).
 */
object FeedLogUtils {

    @JvmStatic
    fun logSearchClick(pageId: String?, gameTabFlag: String?) {
        track("clk_search", "gl_scene_id" to pageId, "game_tab" to gameTabFlag)
    }

    @JvmStatic
    fun logSearchClickInCircle(pageId: String?, gameTabFlag: String?, squareId: String?, squareName: String?) {
        track(
            "clk_search", "gl_scene_id" to pageId, "game_tab" to gameTabFlag,
            "square_id" to squareId, "square_name" to squareName
        )
    }

    @JvmStatic
    fun getVisitLocation(context: Context?): String = SearchLogHelper.getLogVisitLocation(context).orEmpty()

    @JvmStatic
    fun getSearchId(context: Context?): String? = SearchLogHelper.findSearchIdOrNull(context)

    /** The search source is the visit location of the search page that holds the context. */
    @JvmStatic
    fun getSearchSource(context: Context?): String = getVisitLocation(context)

    @JvmStatic
    fun getSourceInfo(context: Context?): String = getVisitLocation(context)

    @JvmStatic
    fun logClick(pageId: String?, type: String?, content: String?) {
        track("clk_search_card", "gl_scene_id" to pageId, "type" to type, "content" to content)
    }

    @JvmStatic
    fun logExposure(pageId: String?, type: String?, content: String?) {
        track("exposure_search_card", "gl_scene_id" to pageId, "type" to type, "content" to content)
    }

    @JvmStatic
    fun logPageExposure(pageInfo: Any?) {
        track("exposure_search_page", "page_info" to pageInfo?.toString())
    }

    @JvmStatic
    fun reportPageShow(pageKey: String?) {
        track("exposure_search_page", "page_key" to pageKey)
    }

    @JvmStatic
    fun reportPageClick(paramKey: String?, paramJson: String?) {
        track("clk_search_page", "param_key" to paramKey, "param" to paramJson)
    }

    @JvmStatic
    fun reportTabClick(title: CharSequence?, clickType: String?, pageKey: String?, paramKey: String?, paramJson: String?) {
        track(
            "clk_search_tab", "tab_name" to title?.toString(), "click_type" to clickType,
            "page_key" to pageKey, "param_key" to paramKey, "param" to paramJson
        )
    }

    @JvmStatic
    fun reportAiCardClick(pageKey: String?, keyword: String?, clickAction: Int, cardId: String?, link: String?, query: String?) {
        track(
            "clk_search_ai_card", "page_key" to pageKey, "keyword" to keyword, "action" to clickAction.toString(),
            "card_id" to cardId, "link" to link, "query" to query
        )
    }

    @JvmStatic
    fun reportSearchExposure(
        pageName: String,
        keywordWord: String,
        sug: String,
        keywordDetail: String,
        traceId: String?,
        isReferLinks: Boolean,
        referLinksStr: String,
    ) {
        track(
            "exposure_search_ai_result", "page_name" to pageName, "keyword" to keywordWord, "sug" to sug,
            "keyword_detail" to keywordDetail, "trace_id" to traceId, "is_refer_links" to if (isReferLinks) "1" else "0",
            "refer_links" to referLinksStr
        )
    }

    @JvmStatic
    fun logFilterShow(pageId: String?) {
        track("exposure_search_filter", "gl_scene_id" to pageId)
    }

    @JvmStatic
    fun logFilterClick(pageId: String?, keyword: String?, filterType: Int?, value: Any?, source: String?) {
        track(
            "clk_search_filter", "gl_scene_id" to pageId, "keyword" to keyword,
            "filter_type" to filterType?.toString(), "filter_value" to value?.toString(), "source" to source
        )
    }

    @JvmStatic
    fun logSensitiveWord(pageId: String?, keyword: String?) {
        track("exposure_search_sensitive", "gl_scene_id" to pageId, "keyword" to keyword)
    }

    /** A result page showed its results: its page id with the search's id and visit location. */
    @JvmStatic
    fun logSearchResult(fragment: Fragment) {
        val context = fragment.context
        SearchLogHelper.logSearchResult(
            PageLogUtil.getPageId(fragment), "", "", getVisitLocation(context), getSearchId(context)
        )
    }

    private fun track(event: String, vararg params: Pair<String, String?>) {
        val map = HashMap<String, String>()
        params.forEach { (key, value) -> map[key] = value.orEmpty() }
        Sdks.serviceLogSdk.eventTracker().trackEvent(event, map)
    }
}
