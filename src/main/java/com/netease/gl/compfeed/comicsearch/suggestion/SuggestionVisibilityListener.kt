package com.netease.gl.compfeed.comicsearch.suggestion

/** The comic search page hears from its suggestion list: whether it has words, and the word tapped. */
interface SuggestionVisibilityListener {
    fun onSuggestionVisibilityChanged(hasData: Boolean)

    fun onSuggestionWordClicked(keyword: String)
}
