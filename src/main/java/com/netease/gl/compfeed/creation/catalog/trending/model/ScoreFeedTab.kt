package com.netease.gl.compfeed.creation.catalog.trending.model

/** A tab of the score detail page; tabs are listed in the order of [Type]. */
data class ScoreFeedTab(val name: String, val type: Type) {
    val title: String get() = name

    enum class Type {
        Reply, SchemeReply, Strategy, Feed
    }
}
