/*
 * Immutable value holder for one ranked game row: rank text, colour and weight, icon and name,
 * optional badge and tag, the GameInfoEntity, installStatus pair, appKey, squareId, position and
 * isFallback. equals and hashCode both cover all thirteen fields in the same order, so a field
 * added to the constructor must go into both to keep equal objects hashing alike.
 */
package com.netease.gl.compfeed.search.viewholder.model

import com.netease.gl.serviceconfig.game.GameInfoEntity

data class TodayHotGameViewBean(
    val rankText: String,
    val rankColor: Int,
    val rankBold: Boolean,
    val iconUrl: String,
    val gameName: String,
    val badge: BadgeDisplay?,
    val tagText: String?,
    val gameInfoEntity: GameInfoEntity,
    val installStatus: Pair<Boolean, Boolean>,
    val appKey: String,
    val squareId: String,
    val position: Int,
    val isFallback: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TodayHotGameViewBean) return false

        return rankText == other.rankText &&
                rankColor == other.rankColor &&
                rankBold == other.rankBold &&
                iconUrl == other.iconUrl &&
                gameName == other.gameName &&
                badge == other.badge &&
                tagText == other.tagText &&
                gameInfoEntity == other.gameInfoEntity &&
                installStatus == other.installStatus &&
                appKey == other.appKey &&
                squareId == other.squareId &&
                position == other.position &&
                isFallback == other.isFallback
    }

    override fun hashCode(): Int {
        var result = rankText.hashCode()
        result = 31 * result + rankColor.hashCode()
        result = 31 * result + rankBold.hashCode()
        result = 31 * result + iconUrl.hashCode()
        result = 31 * result + gameName.hashCode()
        result = 31 * result + (badge?.hashCode() ?: 0)
        result = 31 * result + (tagText?.hashCode() ?: 0)
        // gameInfoEntity and badge hash through their own classes, so equality here depends on how
        // those classes define equals and hashCode.
        result = 31 * result + gameInfoEntity.hashCode()
        // Pair hashes both Booleans, so each distinct installStatus combination shifts the result.
        result = 31 * result + installStatus.hashCode()
        result = 31 * result + appKey.hashCode()
        result = 31 * result + squareId.hashCode()
        result = 31 * result + position.hashCode()
        result = 31 * result + isFallback.hashCode()
        return result
    }
}
