/*
 * Holds one immutable snapshot of the comic history module: whether it shows, the selected tab,
 * the tabs offered, and each tab's cards, where three lists may be null.
 */
package com.netease.gl.self.ability.comichistory

data class ComicHistoryModuleState(
    val isVisible: Boolean = false,
    val currentTab: ComicHistoryTabType = ComicHistoryTabType.WATCHED,
    val availableTabs: List<ComicHistoryTabType> = emptyList(),
    val watchedItems: List<ComicHistoryCardItem> = emptyList(),
    val favoriteItems: List<ComicHistoryCardItem>? = null,
    val likeItems: List<ComicHistoryCardItem>? = null,
    val followItems: List<ComicHistoryCardItem>? = null
)
