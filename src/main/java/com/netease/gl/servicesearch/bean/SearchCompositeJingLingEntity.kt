/*
 * Feed item wrapping a JingLing search result; identity and content comparison both rest only on
 * the result's gmWiki value, and replace swaps in the newer result.
 */
package com.netease.gl.servicesearch.bean

import com.netease.gl.glbase.util.string.StringUtil
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicesearch.proto.model.SearchJingLingResult

class SearchCompositeJingLingEntity(
    var jingLingResult: SearchJingLingResult?
) : IFeed {
    override fun getType(): Int = 19629

    override fun getViewType(): Int {
        return getType()
    }

    override fun isContentSame(feed: IFeed?): Boolean {
        // Other feed types and null never match; otherwise equality depends on gmWiki alone.
        if (feed != null && feed is SearchCompositeJingLingEntity) {
            return StringUtil.safeEquals(
                jingLingResult?.gmWiki,
                feed.jingLingResult?.gmWiki
            )
        }
        return false
    }

    override fun isIdSame(feed: IFeed?): Boolean {
        return isContentSame(feed)
    }

    /**
     * Copies only the result reference from a matching entity, so this item keeps showing updated
     * data.
     */
    override fun replace(feed: IFeed?) {
        if (feed is SearchCompositeJingLingEntity) {
            this.jingLingResult = feed.jingLingResult
        }
    }
}
