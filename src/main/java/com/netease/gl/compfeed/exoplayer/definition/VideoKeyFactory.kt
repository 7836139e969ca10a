package com.netease.gl.compfeed.exoplayer.definition

/**
 * Keys of the definition store: one per video, from its media id, its info url and its feed id.
 */
object VideoKeyFactory {

    fun buildMediaKey(mediaId: String?, videoInfoUrl: String?, feedId: String?): String =
        listOf(mediaId, videoInfoUrl, feedId).joinToString("|") { it ?: "" }
}
