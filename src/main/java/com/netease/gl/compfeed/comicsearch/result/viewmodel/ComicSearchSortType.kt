/*
 * Sort orders for a tab; COMPREHENSIVE is the default.
 */
package com.netease.gl.compfeed.comicsearch.result.viewmodel

/**
 * 搜索排序类型
 */
enum class ComicSearchSortType {
    COMPREHENSIVE, HOTTEST, LATEST
}
