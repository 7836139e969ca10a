/*
 * Holds one page of search results: the feed items, whether more pages follow, the page number, a
 * token list, and the total count.
 */
package com.netease.gl.servicesearch.bean

import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed

/**
 * ComicSearchResultWrapper - 分页搜索结果包装类
 */
data class ComicSearchResultWrapper(
    val items: List<IFeed>,
    val hasMore: Boolean,
    val currentPage: Int,
    val tokens: List<String> = emptyList(),
    val totalElements: Long = 0
) {
    companion object {
        /**
         * Page 1 with no items or tokens, hasMore false and a total of zero.
         */
        fun empty() = ComicSearchResultWrapper(
            items = emptyList(),
            hasMore = false,
            currentPage = 1,
            tokens = emptyList(),
            totalElements = 0
        )
    }
}
