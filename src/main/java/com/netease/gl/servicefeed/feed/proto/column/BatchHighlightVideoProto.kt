/*
 * Requests highlight videos for a list of column ids and turns the reply into a map keyed by each
 * top-level key of the result object. packParams sends the ids as one JSON array. unpackResults
 * parses each keyed object into a HighlightVideoDto. It then fills the feed's videoUrl from its
 * nested content string and publishes the finished map at once.
 */
package com.netease.gl.servicefeed.feed.proto.column

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class BatchHighlightVideoProto(
    private val columnIds: List<String>
) : GLApiProto() {

    /**
     * Stays empty until unpackResults receives a non-null result, and is replaced whole rather
     * than filled in place.
     */
    var highlightVideoMap: Map<String, HighlightVideoDto> = emptyMap()
        private set

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // Nothing is added when params is null. Ids keep list order, and duplicates are sent as
        // given.
        params?.also { p ->
            JsonArray().apply {
                columnIds.forEach {
                    add(it)
                }
            }.let {
                p.add(Util.d(""), it)
            }
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        results?.also { result ->
            val map = mutableMapOf<String, HighlightVideoDto>()
            val keys = result.keySet()
            // For example, a result of {"c1": {...}, "c2": {...}} yields entries for c1 and c2, so
            // callers look ids up by these keys.
            keys.forEach {
                // When JsonUtil returns null for an entry, that key is left out of the map rather
                // than stored.
                result.getAsJsonObject(it)?.let { json ->
                    JsonUtil.fromJson(json, HighlightVideoDto::class.java)?.apply {
                        // The feed content is a JSON string; the URL of its first media item is the video URL.
                        feed?.content?.let { content ->
                            feed?.videoUrl = JsonUtil.fromJson(content, HighlightFeedContent::class.java)
                                ?.body?.media?.firstOrNull()?.url
                        }
                    }
                }?.let { highlightVideoDto ->
                    map[it] = highlightVideoDto
                }
            }
            // A null result skips this assignment, so the previous map is kept.
            highlightVideoMap = map
        }
    }

    data class HighlightVideoDto(
        val columnFeedExt: ColumnFeedExt? = null,
        val feed: HighlightFeed? = null
    )

    data class ColumnFeedExt(
        val id: String? = null,
        val traceId: String? = null,
        val feedId: String? = null,
        val type: String? = null,
        val columnId: String? = null,
        val showIndex: Long = 0,
        val createTime: Long = 0,
        val updateTime: Long = 0,
    )

    /**
     * videoUrl is a var because unpackResults sets it after parsing. It stays null when content is
     * missing or holds no media.
     */
    data class HighlightFeed(
        val id: String? = null,
        val uid: String? = null,
        val title: String? = null,
        val type: Int = 0,
        val body: HighlightFeedBody? = null,
        val createTime: Long = 0,
        val content: String? = null,
        var videoUrl: String? = null,
    )

    data class HighlightFeedContent(
        val body: HighlightFeedBody?
    )

    data class HighlightFeedBody(
        val text: String? = null,
        val title: String? = null,
        val mediaId: String? = null,
        val media: List<HighlightMedia>? = null
    )

    data class HighlightMedia(
        val name: String? = null,
        val url: String? = null,
        val mimeType: String? = null,
        val size: Long = 0,
        val duration: Long = 0,
        val cover: String? = null,
        val generateType: String? = null,
        val mediaId: String? = null,
        val sourceMediaId: String? = null,
        val mediumBlock: Boolean = false
    )
}
