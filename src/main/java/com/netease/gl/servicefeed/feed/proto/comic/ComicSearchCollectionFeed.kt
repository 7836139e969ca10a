/*
 * Carries comic collection search results: column detail entities, feed ids, tokens and a total
 * count, each defaulting to empty or zero.
 */
package com.netease.gl.servicefeed.feed.proto.comic

import com.netease.gl.servicefeed.feed.proto.column.model.ColumnDetailEntity

data class ComicSearchCollectionFeed(
        var collections: List<ColumnDetailEntity> = emptyList(),
        var feedIds: List<String> = emptyList(),
        var tokens: List<String> = emptyList(),
        var totalElements: Int = 0
)
