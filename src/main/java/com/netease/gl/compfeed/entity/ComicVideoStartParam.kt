package com.netease.gl.compfeed.entity

import android.content.Context

/** What opens a comic column's video stream: the column, the episode to start at and where from. */
class ComicVideoStartParam private constructor(val context: Context?) {
    var columnId: String? = null
        private set
    var index: Int = -1
        private set
    var pageKey: String? = null
        private set
    var utmSource: String? = null
        private set
    var from: FromType? = null
        private set
    var isFromCircle: Boolean = false
        private set
    var highlightVideoId: String? = null
        private set
    var sourceCode: String? = null
        private set
    var autoPlay: Boolean = true
        private set
    var moduleName: String? = null
        private set

    /** The pages a column stream is opened from; each logs its own source. */
    enum class FromType {
        LatestWatched, TheaterPage, LynxFilterPage, Ulink, Web, History, HistoryWatched, HistoryRecommend,
        HistoryFavorite, HistoryLike, ComicSearchEntry, SearchResult, SearchSuggestion
    }

    class Builder internal constructor(context: Context?) {
        private val param = ComicVideoStartParam(context)

        fun setColumnId(columnId: String?) = apply { param.columnId = columnId }

        fun setIndex(index: Int) = apply { param.index = index }

        fun setPageKey(pageKey: String?) = apply { param.pageKey = pageKey }

        fun setUtmSource(utmSource: String?) = apply { param.utmSource = utmSource }

        fun setFrom(from: FromType?) = apply { param.from = from }

        fun setFromCircle(fromCircle: Boolean) = apply { param.isFromCircle = fromCircle }

        fun setHighlightVideoId(videoId: String?) = apply { param.highlightVideoId = videoId }

        fun columnId(columnId: String?) = setColumnId(columnId)

        fun fromType(from: FromType?) = setFrom(from)

        fun sourceCode(sourceCode: String?) = apply { param.sourceCode = sourceCode }

        fun autoPlay(autoPlay: Boolean) = apply { param.autoPlay = autoPlay }

        fun moduleName(moduleName: String?) = apply { param.moduleName = moduleName }

        fun build(): ComicVideoStartParam = param
    }

    companion object {
        @JvmStatic
        fun builder(context: Context?): Builder = Builder(context)
    }
}
