/*
 * Wraps recommended games and a more-games flag as one feed item; isIdSame tells whether two
 * blocks are one item, and isContentSame tells whether it changed.
 */
package com.netease.gl.compfeed.search.entity

import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicesearch.entity.SearchGameRecItem

class SearchCompositeGameRecEntity(
  val items: List<SearchGameRecItem>,
  val hasMoreGames: Boolean,
): IFeed {

    override fun getViewType(): Int = 19819

    override fun getType(): Int = 0

    override fun replace(feed: IFeed?) {
    }

    override fun isContentSame(feed: IFeed?): Boolean {
        return if (feed !is SearchCompositeGameRecEntity) {
            false
        } else {
            items == feed.items && hasMoreGames == feed.hasMoreGames
        }
    }

    /**
     * Two blocks with empty lists, or whose first items lack a game, count as the same, since both
     * sides yield null.
     */
    override fun isIdSame(feed: IFeed?): Boolean {
        return if (feed !is SearchCompositeGameRecEntity) {
            false
        } else {
            // Compared by the app key of the first recommended game
            items.firstOrNull()?.game?.appKey == feed.items.firstOrNull()?.game?.appKey
        }
    }
}
