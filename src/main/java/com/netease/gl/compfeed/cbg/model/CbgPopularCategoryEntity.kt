/*
 * Feed item that wraps one app config entry at a given list position and uses 19754 as both its
 * type and its view type.
 */
package com.netease.gl.compfeed.cbg.model

import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed

class CbgPopularCategoryEntity(val appConfigEntity: AppConfigEntity, position: Int) :
    CbgExtraFeedData(position) {
    override fun getType(): Int = 19754

    override fun getViewType(): Int = getType()

    /**
     * Never reports equal content, whatever item it is compared with.
     */
    override fun isContentSame(feed: IFeed): Boolean {
        return false
    }

    override fun replace(feed: IFeed) {}

    /**
     * Two items count as the same only when the other is also this class and both wrap configs
     * with the same id.
     */
    override fun isIdSame(feed: IFeed): Boolean {
        return if (feed is CbgPopularCategoryEntity) {
            return feed.appConfigEntity.id == this.appConfigEntity.id
        } else {
            false
        }
    }
}
