/*
 * Immutable holder for an id, title, a list of CpsRecItem cards and an experiment value.
 */
package com.netease.gl.compfeed.game.recommend.entity

import com.netease.gl.servicefeed.feed.model.CpsRecItem

/**
 * Every parameter has a default, so it can be built with no arguments; experiment may stay null.
 */
data class DoubleActivityWrapData(
    val id: String = "",
    val title: String = "",
    val cardItems: List<CpsRecItem> = emptyList(),
    val experiment: String? = null
)
