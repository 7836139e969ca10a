/*
 * Carries one big-activity card: background image, theme colour, title, game icon and name,
 * activity text, jump target and ad id, plus an optional game entity, raw JSON and experiment tag.
 * Every field except gameInfo, activityDesc, rawJsonString and experiment must be passed in.
 * Equality and hashing are hand-written and cover different sets of fields.
 */
package com.netease.gl.compfeed.game.recommend.entity

import com.netease.gl.serviceconfig.game.GameInfoEntity

data class BigActivityWrapData(
    val id: String,
    val activityType: String,
    val backgroundImageUrl: String,
    val themeColor: String,
    val title: String,
    val gameIconUrl: String,
    val gameName: String,
    val gameInfo: GameInfoEntity? = null,
    val activityDesc: String?,
    val gameAppKey: String,
    val jumpTarget: String,
    val cmsAdId: String,
    val rawJsonString: String = "",
    val experiment: String = ""
) {
    // Only a subset of the fields takes part in equality.
    override fun equals(other: Any?): Boolean {
        // The fields left out of the comparison are activityType, gameInfo, gameAppKey, cmsAdId,
        // rawJsonString and experiment, so cards that differ only in these count as equal.
        if (this === other) return true
        if (other !is BigActivityWrapData) return false

        if (id != other.id) return false
        if (backgroundImageUrl != other.backgroundImageUrl) return false
        if (themeColor != other.themeColor) return false
        if (title != other.title) return false
        if (gameIconUrl != other.gameIconUrl) return false
        if (gameName != other.gameName) return false
        if (activityDesc != other.activityDesc) return false
        if (jumpTarget != other.jumpTarget) return false

        return true
    }

    // Starts from the identity hash of the instance.
    override fun hashCode(): Int {
        // rawJsonString and experiment are not mixed in. Each remaining field is folded in with
        // the factor 31, and a null gameInfo or activityDesc adds 0.
        var result = super.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + activityType.hashCode()
        result = 31 * result + backgroundImageUrl.hashCode()
        result = 31 * result + themeColor.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + gameIconUrl.hashCode()
        result = 31 * result + gameName.hashCode()
        result = 31 * result + (gameInfo?.hashCode() ?: 0)
        result = 31 * result + (activityDesc?.hashCode() ?: 0)
        result = 31 * result + gameAppKey.hashCode()
        result = 31 * result + jumpTarget.hashCode()
        result = 31 * result + cmsAdId.hashCode()
        return result
    }
}
