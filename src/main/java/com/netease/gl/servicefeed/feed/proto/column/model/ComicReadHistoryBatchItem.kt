/*
 * Pairs a column id with its show index as one immutable value, with no JSON key mapping of its
 * own.
 */
package com.netease.gl.servicefeed.feed.proto.column.model

data class ComicReadHistoryBatchItem(
    val columnId: String,
    val columnShowIndex: Int
)
