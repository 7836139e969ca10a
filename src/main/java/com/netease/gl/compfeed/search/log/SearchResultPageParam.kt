/*
 * Holds the tracking parameters of the search result page, and Gson serializes each extra field
 * under its SerializedName key. newInstance builds a complete instance in one call and copies
 * every argument, null or not. update merges another instance: it applies the base-class merge
 * first, then copies five fields only when they are non-null. Other subclass fields, such as info
 * and aiSearchId, stay unchanged during a merge.
 */
package com.netease.gl.compfeed.search.log

import com.google.gson.annotations.SerializedName

class SearchResultPageParam(key: String?) :
    SearchPageParam(key) {

    /**
     * JvmField exposes each property as a plain Java field without getters or setters, and
     * SerializedName fixes its JSON key apart from the Kotlin name.
     */
    @JvmField
    @SerializedName("info")
    var info: String? = null

    @JvmField
    @SerializedName("period")
    var period: String? = null

    @JvmField
    @SerializedName("moment_type")
    var momentType: String? = null

    @JvmField
    @SerializedName("ai_searchid")
    var aiSearchId: String? = null

    @JvmField
    @SerializedName("is_search_result")
    var isSearchResult: String? = null

    @JvmField
    @SerializedName("is_ai_search_card_show")
    var isAISearchCardShow: String? = null

    @JvmField
    @SerializedName("is_ai_show")
    var isAIShow: String? = null

    @JvmField
    @SerializedName("recommend_stream_style")
    var recommendStreamStyle: String? = null

    @JvmField
    @SerializedName("game_tab_type")
    var gameTabType: String? = null

    override fun update(other: SearchPageParam?) {
        // The base merge runs first, so any non-null value copied below overrides whatever the
        // base merge left in the same field.
        super.update(other)
        (other as? SearchResultPageParam)?.let {
            // A null value in the other instance never clears a field here. For example, if
            // this.period is set and other.period is null, this.period keeps its value.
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
                // The keyword argument is stored in the inherited content field, not in a field
                // named keyword.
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
