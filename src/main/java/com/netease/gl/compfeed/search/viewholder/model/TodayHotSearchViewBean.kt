/*
 * Value holder pairing a title and TodayHotGameViewBean rows with a visible flag.
 */
package com.netease.gl.compfeed.search.viewholder.model

data class TodayHotSearchViewBean(
    val title: String,
    val gameList: List<TodayHotGameViewBean>,
    val visible: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TodayHotSearchViewBean) return false

        return title == other.title &&
                gameList == other.gameList &&
                visible == other.visible
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + gameList.hashCode()
        // With title hash h, list hash g and visible true this yields 31*(31*h+g)+1231, as true
        // hashes to 1231.
        result = 31 * result + visible.hashCode()
        return result
    }
}
