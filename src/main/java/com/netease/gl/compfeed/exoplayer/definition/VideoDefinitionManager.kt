package com.netease.gl.compfeed.exoplayer.definition

import com.netease.gl.glbase.util.log.Logger
import java.util.concurrent.ConcurrentHashMap

/**
 * Carries a definition the user chose over to the other videos of the same column (or feed): the
 * last reported choice of a [VideoKey] is picked again when one of its videos offers it.
 */
object VideoDefinitionManager {

    private const val TAG = "VideoDefinitionManager"

    private val preferred = ConcurrentHashMap<String, VideoDefinition>()

    fun createKey(columnId: String?, feedId: String?): VideoKey = VideoKey(columnId, feedId)

    fun resolveDefinition(key: VideoKey?, source: VideoSource?): DefinitionResult {
        val id = key?.id ?: return DefinitionResult.None
        val item = source?.findItem(preferred[id]) ?: return DefinitionResult.None
        return DefinitionResult.Selected(item)
    }

    fun report(
        key: VideoKey?,
        definition: VideoDefinition?,
        networkType: VideoNetworkType?,
        feedId: String?,
        columnId: String?,
        columnShowIndex: String?,
        mediaId: String?,
        videoInfoUrl: String?
    ) {
        val id = key?.id
        if (id != null && definition != null) {
            preferred[id] = definition
        }
        Logger.d(TAG, "definition $definition on $networkType: feed $feedId, column $columnId#$columnShowIndex, media $mediaId ($videoInfoUrl)")
    }
}
