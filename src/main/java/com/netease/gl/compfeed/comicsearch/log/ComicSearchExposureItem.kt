/*
 * Pairs an exposure key with the callback that reports that exposure.
 */
package com.netease.gl.compfeed.comicsearch.log

data class ComicSearchExposureItem(
    val key: String,
    val expose: () -> Unit
)
