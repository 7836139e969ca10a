package com.netease.gl.compfeed.feed.list.sub.search

/**
 * Keeps how far the AI result card of a search has typed its answer, per request version, so a
 * card that is bound again after scrolling away resumes its typing where it stopped.
 */
class SearchCardHelper private constructor() {

    private val progressByVersion = HashMap<Long, Int>()

    /** The saved typing index of the request, 0 when nothing was saved. */
    fun getProgress(version: Long): Int = synchronized(progressByVersion) {
        progressByVersion[version] ?: 0
    }

    fun saveProgress(version: Long, progress: Int) {
        synchronized(progressByVersion) {
            progressByVersion[version] = progress
        }
    }

    companion object {
        private val shared = SearchCardHelper()

        /** The one store that all result cards share. */
        @JvmStatic
        fun obtain(): SearchCardHelper = shared
    }
}
