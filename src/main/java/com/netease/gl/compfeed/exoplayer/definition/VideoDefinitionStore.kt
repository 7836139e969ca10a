package com.netease.gl.compfeed.exoplayer.definition

import java.util.concurrent.ConcurrentHashMap

/**
 * The definition chosen for each video, by media key ([VideoKeyFactory.buildMediaKey]), while the
 * video's page lives: the page releases it.
 */
object VideoDefinitionStore {

    private val selections = ConcurrentHashMap<String, VideoDefinitionSelection>()

    /** A null definition forgets the choice. */
    @JvmStatic
    fun save(mediaKey: String?, definition: VideoDefinition?) {
        if (mediaKey == null) return
        if (definition == null) {
            selections.remove(mediaKey)
        } else {
            selections[mediaKey] = VideoDefinitionSelection(definition)
        }
    }

    /** The user's choice, kept before it is reported. */
    @JvmStatic
    fun remember(mediaKey: String?, definition: VideoDefinition?) = save(mediaKey, definition)

    /** The definition picked in the panel. */
    @JvmStatic
    fun select(mediaKey: String?, definition: VideoDefinition?) = save(mediaKey, definition)

    @JvmStatic
    fun get(mediaKey: String?): VideoDefinitionSelection? = mediaKey?.let { selections[it] }

    @JvmStatic
    fun clear(mediaKey: String?) {
        if (mediaKey != null) selections.remove(mediaKey)
    }

    /** The item of the stored choice, else the item the source is pinned to. */
    @JvmStatic
    fun current(source: VideoSource?): DefinitionItem? {
        if (source == null) return null
        return source.findItem(get(source.mediaKey)?.definition) ?: source.pinnedItem
    }

    /** The stored or pinned item, else the one the manager picked. */
    @JvmStatic
    fun resolve(source: VideoSource?, result: DefinitionResult?): DefinitionItem? =
        current(source) ?: (result as? DefinitionResult.Selected)?.item
}
