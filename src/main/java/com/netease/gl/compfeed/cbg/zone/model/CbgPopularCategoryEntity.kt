/*
 * Wraps an app config entry as a feed item at a given position, reporting one fixed type that also
 * serves as its view type.
 */
package com.netease.gl.compfeed.cbg.zone.model

import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed

class CbgPopularCategoryEntity(val appConfigEntity: AppConfigEntity, position: Int):CbgExtraFeedData(position) {
    override fun getType(): Int {
        return 19754
    }

    override fun getViewType(): Int {
        return getType()
    }

    override fun replace(feed: IFeed?) {

    }

    /**
     * Two items match only when both are this class and their config entries share an id.
     */
    override fun isIdSame(feed: IFeed?): Boolean {
        if (feed is CbgPopularCategoryEntity) {
            return feed.appConfigEntity.id == this.appConfigEntity.id
        }
        return false
    }

    /**
     * Content is never reported as unchanged, even for matching ids.
     */
    override fun isContentSame(feed: IFeed?): Boolean {
        return false
    }
}
