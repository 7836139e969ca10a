package com.netease.gl.servicesearch.bean

/** What an operations card of the composite search result shows: a plain banner, or a feed of a kind. */
enum class SearchCompositeOperationsType {
    COMMON, FEED, FEED_MEDIA, FEED_LONGTEXT
}
