/*
 * Value holder for a titled list of GuessSearchGameViewBean items with recomToken and a visible
 * flag; equals and hashCode both use all four fields.
 */
package com.netease.gl.compfeed.search.viewholder.model

data class GuessSearchViewBean(
    val title: String,
    val gameList: List<GuessSearchGameViewBean>,
    val recomToken: String?,
    val visible: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is GuessSearchViewBean) return false

        return title == other.title &&
                gameList == other.gameList &&
                recomToken == other.recomToken &&
                visible == other.visible
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + gameList.hashCode()
        // A null recomToken adds 0, so equal beans with null tokens always hash alike.
        result = 31 * result + (recomToken?.hashCode() ?: 0)
        result = 31 * result + visible.hashCode()
        return result
    }
}
