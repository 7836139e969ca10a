/*
 * Holds one page of column cards together with a nullable last id for that page.
 */
package com.netease.gl.servicefeed.feed.proto.column.model

data class ComicFollowPageResult(
    val list: List<ColumnCardEntity>,
    val lastId: String?,
)
