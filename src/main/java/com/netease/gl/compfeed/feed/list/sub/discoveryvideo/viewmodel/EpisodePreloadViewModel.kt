package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.viewmodel

import androidx.lifecycle.ViewModel
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity

/**
 * Holds the episode windows that [com.netease.gl.compfeed.feed.list.sub.discoveryvideo.EpisodePreloader]
 * fetches ahead of time: the episodes before the one opened, and the first episodes of the column.
 * One request of each kind runs at a time.
 */
class EpisodePreloadViewModel : ViewModel() {

    private var previousColumnId: String? = null
    private var previousWindow: List<FeedEntity>? = null
    private var previousRequesting = false

    private var firstColumnId: String? = null
    private var firstWindow: List<FeedEntity>? = null
    private var firstRequesting = false
    private var firstDone = false

    /** Starts a new preload round: the former state is dropped, then [onSuccess] runs. */
    fun preload(onSuccess: () -> Unit, onFailure: () -> Unit) {
        previousColumnId = null
        previousWindow = null
        previousRequesting = false
        firstColumnId = null
        firstWindow = null
        firstRequesting = false
        firstDone = false
        onSuccess()
    }

    // ---- the episodes before the current one ----

    fun isWindowCached(columnId: String): Boolean = previousColumnId == columnId && !previousWindow.isNullOrEmpty()

    fun cachedWindow(): List<FeedEntity>? = previousWindow

    fun canRequestPreviousEpisodes(): Boolean {
        if (previousRequesting) return false
        previousRequesting = true
        return true
    }

    fun finishPreviousEpisodesRequest() {
        previousRequesting = false
    }

    fun cachePreviousEpisodesWindow(columnId: String, feedList: List<FeedEntity>) {
        previousColumnId = columnId
        previousWindow = feedList
    }

    fun clearPreviousWindow(columnId: String) {
        if (previousColumnId == null || previousColumnId == columnId) {
            previousColumnId = null
            previousWindow = null
        }
    }

    /** Hands out the cached window of [columnId] once. */
    fun takePreviousEpisodesCache(columnId: String): List<FeedEntity>? {
        if (!isWindowCached(columnId)) return null
        val feedList = previousWindow
        previousColumnId = null
        previousWindow = null
        return feedList
    }

    // ---- the first episodes ----

    fun canPreloadFirstEpisode(): Boolean {
        if (firstDone || firstRequesting) return false
        firstRequesting = true
        return true
    }

    fun finishFirstEpisodeRequest() {
        firstRequesting = false
    }

    fun markFirstEpisodeDone() {
        firstDone = true
    }

    fun isFirstEpisodeWindowCached(columnId: String): Boolean = firstColumnId == columnId && !firstWindow.isNullOrEmpty()

    fun cacheFirstEpisodeWindow(columnId: String, feedList: List<FeedEntity>) {
        firstColumnId = columnId
        firstWindow = feedList.toList()
    }

    /** Hands out the cached first episodes of [columnId] once; the first-episode preload is then done. */
    fun takePreloadedFirstEpisodes(columnId: String): List<FeedEntity>? {
        if (!isFirstEpisodeWindowCached(columnId)) return null
        val feedList = firstWindow
        firstColumnId = null
        firstWindow = null
        firstDone = true
        return feedList
    }
}
