/*
 * Wraps a game's id, icon, name, link, reward icons and more-game icons as one feed entry with a
 * fixed view type. The feed list compares entries by game id when it diffs content and ids.
 */
package com.netease.gl.compfeed.game.discovery.model

import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.MaterialItem
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed

class ReturnUserZoneWrapData(
        private val config: AppConfigEntity,
        val gameId: String?,
        val gameIcon: String?,
        val gameName: String?,
        val link: String?,
        val rewardIcons: List<String>,
        val moreGameIcons: List<String>,
        val rawMaterialItem: MaterialItem?) : IFeed {
    override fun getType(): Int = getViewType()

    override fun getViewType(): Int = 19814

    /**
     * Two entries match only when both are this type and their game ids are equal, so two entries
     * with null ids also match. Using this for both the content check and the id check means any
     * change other than the game id goes unnoticed.
     */
    private fun isSame(feed: IFeed?): Boolean {
        return when (feed) {
            is ReturnUserZoneWrapData -> gameId == feed.gameId
            else -> false
        }
    }

    override fun isContentSame(feed: IFeed?): Boolean = isSame(feed)

    override fun isIdSame(feed: IFeed?): Boolean = isSame(feed)

    override fun replace(feed: IFeed?) {}
}
