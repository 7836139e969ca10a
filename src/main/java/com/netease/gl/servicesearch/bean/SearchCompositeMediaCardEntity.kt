/*
 * Multi-card feed item holding media feed entries and a show-more flag; per-entry comparison
 * defers to FeedEntity.isContentSame.
 */
package com.netease.gl.servicesearch.bean

import com.netease.gl.servicefeed.feed.db.entity.FeedEntity

class SearchCompositeMediaCardEntity(data: List<FeedEntity>, val showMore: Boolean) :
    SearchCompositeMultiCardEntity<FeedEntity>(data, showMore) {

    override fun getType(): Int = 19628

    override fun isListDataSame(myData: FeedEntity, compareData: Any?): Boolean {
        // Entries of any other type never match.
        return if (compareData is FeedEntity) {
            myData.isContentSame(compareData)
        } else false
    }
}
