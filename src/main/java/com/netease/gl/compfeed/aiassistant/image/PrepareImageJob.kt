/*
 * Applies the outcome of preparing one draft image. If the item is still in the draft state, it
 * becomes READY with the prepared URL, type and size, or PREPARE_FAILED with the error message,
 * and the draft is persisted. If the item was removed meanwhile, only a successful result is
 * passed to applyPreparedImage on the IO dispatcher.
 */
package com.netease.gl.compfeed.aiassistant.image

import com.netease.gl.glbase.util.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

private suspend fun AiImageDraftViewModel.prepareImageJob(
    result: Result<AiImageDraftViewModel.PreparedImage>,
    item: AiImageDraftItem,
) {
    // Presence is checked once before the update; inside update, items without this localId are
    // kept unchanged.
    val stillExists = state.value.items.any { it.localId == item.localId }

    if (stillExists) {
        state.update { current ->
            val updatedItems = current.items.map {
                if (it.localId != item.localId) {
                    it
                } else {
                    val error = result.exceptionOrNull()
                    // A null exception means success, so getOrThrow below cannot throw.
                    if (error == null) {
                        val prepared = result.getOrThrow()
                        it.copy(
                            redirectUrl = prepared.redirectUrl,
                            mimeType = prepared.mimeType,
                            width = prepared.width,
                            height = prepared.height,
                            status = AiImageDraftStatus.READY,
                            remoteError = null,
                        )
                    } else {
                        Logger.error("AiImageDraftViewModel", "prepare image failed: ${item.assetKey}", error)
                        it.copy(
                            status = AiImageDraftStatus.PREPARE_FAILED,
                            remoteError = error.message,
                        )
                    }
                }
            }
            current.copy(items = updatedItems)
        }
        // The draft is saved after either outcome, so a failed status also survives a restore.
        persistDraft()
        return
    }

    // A failure for an item that no longer exists is dropped without a log.
    result.getOrNull()?.let { prepared ->
        withContext(Dispatchers.IO) {
            applyPreparedImage(prepared)
        }
    }
}
