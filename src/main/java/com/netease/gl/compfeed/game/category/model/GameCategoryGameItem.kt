/*
 * Holds one game in a category list together with its optional tab name, theme id, friend play
 * info and welfare gift info.
 */
package com.netease.gl.compfeed.game.category.model

import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.entity.UserFriendPlayInfo
import com.netease.xcrash.Util

data class GameCategoryGameItem(
    val game: GameInfoEntity,
    val tabName: String? = null,
    val themeId: String? = null,
    val friendPlayInfo: UserFriendPlayInfo? = null,
    val welfareGiftInfo: WelfareGiftInfo? = null
) {

    /**
     * Compares all five properties, so two items with the same game but different tabs or gift
     * info are not equal, and nullable fields match when both are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameCategoryGameItem) return false
        return game == other.game
                && tabName == other.tabName
                && themeId == other.themeId
                && friendPlayInfo == other.friendPlayInfo
                && welfareGiftInfo == other.welfareGiftInfo
    }

    /**
     * Combines the field hashes with factor 31 and uses 0 for nulls, which keeps it consistent
     * with equals; with every optional field null the result is game.hashCode() times 31^4 =
     * 923521.
     */
    override fun hashCode(): Int {
        var result = game.hashCode()
        result = 31 * result + (tabName?.hashCode() ?: 0)
        result = 31 * result + (themeId?.hashCode() ?: 0)
        result = 31 * result + (friendPlayInfo?.hashCode() ?: 0)
        result = 31 * result + (welfareGiftInfo?.hashCode() ?: 0)
        return result
    }

    /**
     * Inserts Util.d labels between the property values, and null fields print as "null".
     */
    override fun toString(): String {
        return Util.d("") + game + Util.d("") + tabName +
                Util.d("") + themeId + Util.d("") + friendPlayInfo +
                Util.d("") + welfareGiftInfo + ")"
    }
}
