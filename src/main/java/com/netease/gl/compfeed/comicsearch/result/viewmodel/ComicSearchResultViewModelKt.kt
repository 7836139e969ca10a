/*
 * Two extension functions turn each comic search sort type and tab type into a string, one branch
 * per constant, each returning what Util.d gives back.
 */
package com.netease.gl.compfeed.comicsearch.result.viewmodel

import com.netease.xcrash.Util

fun ComicSearchSortType.toRankType(): String {
    // With no else branch, adding a sort constant breaks compilation until it is mapped here.
    return when (this) {
        ComicSearchSortType.COMPREHENSIVE -> Util.d("")
        ComicSearchSortType.HOTTEST -> Util.d("")
        ComicSearchSortType.LATEST -> Util.d("")
    }
}

fun ComicSearchTabType.toTabName(): String {
    // Same rule for tabs: every tab constant needs its own branch.
    return when (this) {
        ComicSearchTabType.COMPOSITE -> Util.d("")
        ComicSearchTabType.COLLECTION -> Util.d("")
        ComicSearchTabType.FEED -> Util.d("")
    }
}
