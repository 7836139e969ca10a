/*
 * Tabs of the result screen, used as sort-map keys.
 */
package com.netease.gl.compfeed.comicsearch.result.viewmodel

/**
 * 搜索结果页面Tab类型
 */
enum class ComicSearchTabType {
    COMPOSITE, COLLECTION, FEED
}
