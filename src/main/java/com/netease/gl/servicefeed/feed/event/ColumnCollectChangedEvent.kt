package com.netease.gl.servicefeed.feed.event

import com.netease.gl.servicefeed.feed.proto.column.model.ColumnFav

/**
 * A column (comic) was collected or uncollected, e.g. from a web page.
 */
class ColumnCollectChangedEvent(
    val columnFav: ColumnFav,
    val collected: Boolean
)
