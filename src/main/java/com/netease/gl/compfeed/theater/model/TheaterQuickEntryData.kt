/*
 * Feed item for the theater quick-entry row, carrying an optional app config.
 */
package com.netease.gl.compfeed.theater.model

import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed

/**
 * 追剧快捷入口
 */
class TheaterQuickEntryData(
    val config: AppConfigEntity? = null
    ): IFeed {
    override fun getType(): Int {
        return 0x4D74
    }

    /**
     * Any instance matches, whatever its config; content equality reuses this check.
     */
    override fun isIdSame(feed: IFeed): Boolean {
        return feed is TheaterQuickEntryData
    }

    override fun isContentSame(feed: IFeed): Boolean {
        return isIdSame(feed)
    }

    /**
     * Empty, so the config is never replaced.
     */
    override fun replace(feed: IFeed) {

    }

    override fun getViewType(): Int = 0x4D74

}
