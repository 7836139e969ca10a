/*
 * Bundles the lists shown before a comic search: two collection lists and placeholder items.
 */
package com.netease.gl.servicefeed.feed.proto.column.model

data class ComicSearchPreInfo(
        val hotRankingCollections: List<ColumnDetailEntity>,
        val guessYouWantCollections: List<ColumnDetailEntity>,
        val placeholders: List<ComicSearchPlaceholderItem>
)
