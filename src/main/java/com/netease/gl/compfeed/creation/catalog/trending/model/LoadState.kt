package com.netease.gl.compfeed.creation.catalog.trending.model

/** The load state of a score page's list. */
enum class LoadState {
    Loading, Success, Empty, Error
}
