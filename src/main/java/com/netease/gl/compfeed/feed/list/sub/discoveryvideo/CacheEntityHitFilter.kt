/*
 * Flags a cached feed entity as a hit when it is null or invalid, for list queries.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo

import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity

/**
 * 判断缓存Entity是否命中：为空或为无效 feed 即命中
 */
object CacheEntityHitFilter : ListUtils.Queryable<Any> {
    fun hit(entity: FeedEntity?): Boolean {
        return entity == null || entity.isInvalidFeed()
    }

    /**
     * Non-null values of another type make this cast throw ClassCastException.
     */
    override fun hit(disCardBean: Any?): Boolean {
        return hit(disCardBean as FeedEntity?)
    }

}
