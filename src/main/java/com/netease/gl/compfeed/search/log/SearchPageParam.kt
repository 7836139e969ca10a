package com.netease.gl.compfeed.search.log

import com.google.gson.annotations.SerializedName
import com.netease.gl.glbase.log.page.param.Param

/** The page log parameters the search pages share: the search, where it came from and what it found. */
open class SearchPageParam(key: String?) : Param(key) {

    @JvmField
    @SerializedName("search_id")
    var searchId: String? = null

    @JvmField
    @SerializedName("community_id")
    var communityId: String? = null

    @JvmField
    @SerializedName("community_name")
    var communityName: String? = null

    @JvmField
    @SerializedName("range")
    var range: String? = null

    @JvmField
    @SerializedName("tab_name")
    var tabName: String? = null

    @JvmField
    @SerializedName("content")
    var content: String? = null

    @JvmField
    @SerializedName("rank_type")
    var rankType: String? = null

    /** 搜索入口 */
    @JvmField
    @SerializedName("into_type")
    var intoType: String? = null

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
    @SerializedName("is_empty")
    var isEmpty: String? = null

    @JvmField
    @SerializedName("is_sensitive")
    var isSensitive: String? = null

    @JvmField
    @SerializedName("number")
    var number: String? = null

    @JvmField
    @SerializedName("result_number")
    var resultNumber: String? = null

    @JvmField
    @SerializedName("is_log")
    var isLog: String? = null

    @JvmField
    @SerializedName("source")
    var source: String? = null

    @JvmField
    @SerializedName("sort_type")
    var sortType: String? = null

    @JvmField
    @SerializedName("map_type")
    var mapType: String? = null

    @JvmField
    @SerializedName("location_type")
    var locationType: String? = null

    fun getSearchId(): String? = searchId

    fun setSearchId(searchId: String?) {
        this.searchId = searchId
    }

    fun setCommunityId(communityId: String?) {
        this.communityId = communityId
    }

    fun setCommunityName(communityName: String?) {
        this.communityName = communityName
    }

    fun setRange(range: String?) {
        this.range = range
    }

    fun setPageType(pageType: String?) {
        this.pageType = pageType
    }

    fun setEntrancePageKey(entrancePageKey: String?) {
        this.entrancePageKey = entrancePageKey
    }

    fun setEntranceVisitLocation(entranceVisitLocation: String?) {
        this.entranceVisitLocation = entranceVisitLocation
    }

    fun setSource(source: String?) {
        this.source = source
    }

    /** Takes over the search and its origin from [other] where it has them. */
    open fun update(other: SearchPageParam?) {
        other ?: return
        other.searchId?.let { searchId = it }
        other.communityId?.let { communityId = it }
        other.communityName?.let { communityName = it }
        other.range?.let { range = it }
        other.tabName?.let { tabName = it }
        other.content?.let { content = it }
        other.intoType?.let { intoType = it }
        other.entrancePageKey?.let { entrancePageKey = it }
        other.entranceVisitLocation?.let { entranceVisitLocation = it }
        other.pageType?.let { pageType = it }
    }

    companion object {
        @JvmStatic
        fun create(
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
            sortType: String?,
            mapType: String?,
            locationType: String?,
            source: String?
        ): SearchPageParam = SearchPageParam(key).also {
            it.range = range
            it.tabName = tabName
            it.communityId = communityId
            it.communityName = communityName
            it.content = keyword
            it.intoType = intoType
            it.entrancePageKey = entrancePageKey
            it.entranceVisitLocation = entranceVisitLocation
            it.pageType = pageType
            it.sortType = sortType
            it.mapType = mapType
            it.locationType = locationType
            it.source = source
        }
    }
}
