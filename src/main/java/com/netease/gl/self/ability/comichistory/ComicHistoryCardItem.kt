package com.netease.gl.self.ability.comichistory

/** Where a card of the comic history module comes from. */
enum class CardSource {
    HISTORY,
    FOLLOW,
    LIKE,
    FAVORITE,
    RECOMMEND
}

/**
 * One drama card of the comic history module. progress is the watched percentage, totalEpisodes the episode to
 * open at, currentEpisode/currentChapterIdx the read and the latest chapter of a followed drama.
 */
data class ComicHistoryCardItem(
    val dramaId: String,
    val dramaName: String,
    val coverUrl: String,
    val cardSource: CardSource,
    val progress: Int? = null,
    val isCompleted: Boolean? = null,
    val targetDramaId: String? = null,
    val totalEpisodes: Int? = null,
    val currentEpisode: Int? = null,
    val totalChapterCount: Int? = null,
    val currentChapterIdx: Int? = null,
    val startTimestamp: Long = 0L,
    val likeCount: Int? = null
)
