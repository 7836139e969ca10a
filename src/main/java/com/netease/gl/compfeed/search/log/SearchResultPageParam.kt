package com.netease.gl.compfeed.search.log

import com.google.gson.annotations.SerializedName

class SearchResultPageParam(key: String?) :
    SearchPageParam(key) {

    @JvmField
    @SerializedName("tab_name")
    var tabName: String? = null

    @JvmField
    @SerializedName("info")
    var info: String? = null

    @JvmField
    @SerializedName("range")
    var range: String? = null

    @JvmField
    @SerializedName("period")
    var period: String? = null

    @JvmField
    @SerializedName("rank_type")
    var rankType: String? = null

    @JvmField
    @SerializedName("moment_type")
    var momentType: String? = null

    /**
     * 搜索入口
     */
    @JvmField
    @SerializedName("into_type")
    var intoType: String? = null

    @JvmField
    @SerializedName("ai_searchid")
    var aiSearchId: String? = null

    @JvmField
    @SerializedName("is_search_result")
    var isSearchResult: String? = null

    @JvmField
    @SerializedName("is_empty")
    var isEmpty: String? = null

    @JvmField
    @SerializedName("is_sensitive")
    var isSensitive: String? = null

    @JvmField
    @SerializedName("is_ai_search_card_show")
    var isAISearchCardShow: String? = null

    @JvmField
    @SerializedName("is_ai_show")
    var isAIShow: String? = null

    @JvmField
    @SerializedName("result_number")
    var resultNumber: String? = null

    @JvmField
    @SerializedName("content")
    var content: String? = null

    @JvmField
    @SerializedName("entrance_page_key")
    var entrancePageKey: String? = null

    @JvmField
    @SerializedName("entrance_visit_location")
    var entranceVisitLocation: String? = null

    @JvmField
    @SerializedName("page_type")
    var pageType: String? = null

    @JvmField
    @SerializedName("recommend_stream_style")
    var recommendStreamStyle: String? = null

    @JvmField
    @SerializedName("game_tab_type")
    var gameTabType: String? = null

    @JvmField
    @SerializedName("number")
    var number: String? = null

    override fun update(other: SearchPageParam?) {
        super.update(other)
        (other as? SearchResultPageParam)?.let {
            it.range?.let { v -> range = v }
            it.period?.let { v -> period = v }
            it.rankType?.let { v -> rankType = v }
            it.momentType?.let { v -> momentType = v }
            it.intoType?.let { v -> intoType = v }
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(
            key: String?,
            range: String?,
            tabName: String?,
            communityId: String?,
            communityName: String?,
            keyword: String?,
            intoType: String?,
            entrancePageKey: String?,
            entranceVisitLocation: String?,
            pageType: String?,
            recommendStreamStyle: String?,
            period: String?,
            rankType: String?,
            momentType: String?,
            aiSearchId: String? = null,
        ): SearchResultPageParam {
            return SearchResultPageParam(key).also {
                it.range = range
                it.tabName = tabName
                it.content = keyword
                it.intoType = intoType
                it.entrancePageKey = entrancePageKey
                it.entranceVisitLocation = entranceVisitLocation
                it.pageType = pageType
                it.recommendStreamStyle = recommendStreamStyle
                it.period = period
                it.rankType = rankType
                it.momentType = momentType
                it.communityId = communityId
                it.communityName = communityName
                it.aiSearchId = aiSearchId
            }
        }

    }
}
