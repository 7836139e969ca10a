package com.netease.gl.compfeed.creation.catalog.trending.helper

import java.util.concurrent.ConcurrentHashMap

/** The topics of each circle (square), kept once the score detail page has loaded them. */
object SquareTopicCache {

    private val topics = ConcurrentHashMap<String, List<*>>()

    fun put(squareId: String?, topicList: List<*>?) {
        if (squareId.isNullOrEmpty()) return
        if (topicList == null) topics.remove(squareId) else topics[squareId] = topicList
    }

    fun get(squareId: String?): List<*>? = squareId?.let { topics[it] }
}
