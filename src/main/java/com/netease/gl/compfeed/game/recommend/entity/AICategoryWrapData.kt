/*
 * Holds one category entry for a game recommend feed: an id, a title, a game list, optional
 * experiment, ext and CMS config values, and a flag for showing friend status. Equality and
 * hashing are written out by hand over all seven constructor fields.
 */
package com.netease.gl.compfeed.game.recommend.entity

import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.discovery.MultiLineGameInfo

data class AICategoryWrapData(
    val id: String = "",
    val title: String = "",
    val gameList: List<MultiLineGameInfo> = listOf(),
    val experiment: String? = null,
    val showFriendStatus: Boolean = false,
    val ext: String? = null,
    val cmsConfig: AppConfigEntity? = null
) {
    /**
     * Two game lists match only when they hold equal elements in the same order, so reordering
     * gameList makes two instances unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AICategoryWrapData) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (gameList != other.gameList) return false
        if (experiment != other.experiment) return false
        if (showFriendStatus != other.showFriendStatus) return false
        if (ext != other.ext) return false
        if (cmsConfig != other.cmsConfig) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + gameList.hashCode()
        // A null field adds 0, so with experiment null this step leaves result equal to 31 times
        // its previous value.
        result = 31 * result + (experiment?.hashCode() ?: 0)
        result = 31 * result + showFriendStatus.hashCode()
        result = 31 * result + (ext?.hashCode() ?: 0)
        result = 31 * result + (cmsConfig?.hashCode() ?: 0)
        return result
    }
}
