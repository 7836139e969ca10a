/*
 * For each emitted draft state, publishes the set of non-null cache paths to ScreenshotPathHolder,
 * then forwards the state to the model's onStateChanged.
 */
package com.netease.gl.compfeed.aiassistant.image

import kotlinx.coroutines.flow.FlowCollector

class PathCollector(
    private val model: AiImageDraftViewModel
) : FlowCollector<AiImageDraftState> {
    override suspend fun emit(value: AiImageDraftState) {
        collectPaths(value)
    }

    private suspend fun collectPaths(t: AiImageDraftState) {
        ScreenshotPathHolder.setPaths(
            paths = t.items.mapNotNull { it.cachePath }.toSet()
        )
        model.onStateChanged(t)
    }
}
