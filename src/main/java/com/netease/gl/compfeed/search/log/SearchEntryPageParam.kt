package com.netease.gl.compfeed.search.log

import com.google.gson.annotations.SerializedName

/** The page log parameters of the search entry page (before a search is made). */
class SearchEntryPageParam(key: String?) : SearchPageParam(key) {

    @SerializedName("visit_location")
    var visitLocation: String? = null

    @SerializedName("is_ai_show")
    var isAIShow: String? = null

    @SerializedName("is_ai_search_card_show")
    var isAISearchCardShow: String? = null
}
