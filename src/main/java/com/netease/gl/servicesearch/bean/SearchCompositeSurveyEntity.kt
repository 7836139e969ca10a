/*
 * Holds a search keyword as a list item whose view type defaults to 19630 and can be set per
 * instance. Two items match, for both content and identity, when StringUtil.safeEquals finds their
 * keywords equal. replace copies the other item's keyword.
 */
package com.netease.gl.servicesearch.bean

import com.netease.gl.glbase.util.string.StringUtil
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed

class SearchCompositeSurveyEntity(var keyword: String?, var holderType: Int = 19630): IFeed {
    override fun isContentSame(feed: IFeed?): Boolean {
        return if (feed == null) {
            false
        } else if (feed is SearchCompositeSurveyEntity) {
            StringUtil.safeEquals(feed.keyword, keyword)
        } else {
            false
        }
    }

    override fun getType(): Int = holderType
    override fun getViewType(): Int = getType()

    override fun isIdSame(feed: IFeed?): Boolean {
        return isContentSame(feed)
    }

    override fun replace(feed: IFeed?) {
        if (feed != null && feed is SearchCompositeSurveyEntity) {
            keyword = feed.keyword
        }
    }
}
