package com.netease.gl.compfeed.search.event

/**
 * Asks the search page to run the current query again. [checkContentNotEmpty]: skip when the search box is
 * empty; [searchAgainFrom]: the into-type to record for the new search (SearchFeedAndUserFragment.onEvent).
 */
class SearchAgainEvent {
    @JvmField
    var checkContentNotEmpty = false

    @JvmField
    var searchAgainFrom: String? = null
}
