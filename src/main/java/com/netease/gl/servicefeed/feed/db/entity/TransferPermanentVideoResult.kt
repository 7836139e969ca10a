/*
 * Carries a video's duration, dimensions, cover, id, name and URL.
 */
package com.netease.gl.servicefeed.feed.db.entity

/**
 * Every property has a default of zero or null, so any subset can be passed by name.
 */
data class TransferPermanentVideoResult(
        val duration: Int = 0,
        val height: Int = 0,
        val width: Int = 0,
        val videoCover: String? = null,
        val videoId: String? = null,
        val videoName: String? = null,
        val videoUrl: String? = null
)
