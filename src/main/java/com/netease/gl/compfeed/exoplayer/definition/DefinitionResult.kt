package com.netease.gl.compfeed.exoplayer.definition

/**
 * What [VideoDefinitionManager] picks for a video: one of its items, or nothing.
 */
sealed class DefinitionResult {

    class Selected(val item: DefinitionItem) : DefinitionResult()

    object None : DefinitionResult()
}
