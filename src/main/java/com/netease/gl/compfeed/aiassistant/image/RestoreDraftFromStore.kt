/*
 * Restores the saved draft for the account generation that started the load, then marks the
 * restore as done and saves the draft again.
 */
package com.netease.gl.compfeed.aiassistant.image

import com.netease.gl.glbase.util.log.Logger

private suspend fun AiImageDraftViewModel.restoreDraftFromStore(generation: Int) {
    val result = AiDraftStore.load()

    // A stale generation returns without setting hasRestoredFromStorage or persisting.
    if (generation != accountGeneration) {
        return
    }

    if (result is AiDraftLoadResult.Idle) {
        Logger.debug("AiImageDraftViewModel", "restore draft skipped: account switched during load")
        return
    }

    hasRestoredFromStorage = true
    // With Idle excluded, the result is cast as Loaded; a null snapshot means nothing was stored.
    val snapshot = (result as AiDraftLoadResult.Loaded).snapshot
    if (snapshot != null) {
        Logger.debug("AiImageDraftViewModel", "restore draft: items=${snapshot.items.size}, textLen=${snapshot.text.length}")
        applySnapshot(snapshot)
    } else {
        Logger.info("AiImageDraftViewModel", "restore draft: no snapshot")
    }
    // The draft is persisted even when no snapshot was found.
    persistDraft()
}
