package com.netease.gl.compfeed.comicsearch.log

/** A comic search row that tells which of its items are on screen, for the exposure log. */
interface ComicSearchExposureProvider {
    fun collectVisibleExposureItems(): List<ComicSearchExposureItem>
}
