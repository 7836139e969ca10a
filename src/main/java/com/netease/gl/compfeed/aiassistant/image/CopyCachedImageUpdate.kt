/*
 * Applies a finished copy's result to the draft state. If the item still exists, success marks it
 * READY with the cached path, mime type and size, while failure logs the error and marks it
 * PREPARE_FAILED with the throwable's message. Both outcomes then call updatePaths. If the item
 * was removed meanwhile, a successful copy's file is deleted on the IO dispatcher through
 * copyCleanup.
 */
package com.netease.gl.compfeed.aiassistant.image

import com.netease.gl.glbase.util.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun AiImageDraftViewModel.copyCachedImage(
    item: AiImageDraftItem,
    result: Result<AiImageDraftViewModel.PreparedImage>
) {
    // Items are matched by localId, not by identity, so edits made to the item since the copy
    // started are kept in the copy() below.
    if (state.value.items.any { it.localId == item.localId }) {
        state.update { current ->
            current.copy(
                items = current.items.map { existing ->
                    if (existing.localId == item.localId) {
                        result.fold(
                            onSuccess = { prepared ->
                                existing.copy(
                                    cachePath = prepared.path,
                                    mimeType = prepared.mimeType,
                                    width = prepared.width,
                                    height = prepared.height,
                                    status = AiImageDraftStatus.READY,
                                    errorMessage = null
                                )
                            },
                            onFailure = { throwable ->
                                Logger.error(
                                    "AiImageDraftViewModel",
                                    "copy cached image failed: ${item.assetKey}",
                                    throwable
                                )
                                existing.copy(
                                    status = AiImageDraftStatus.PREPARE_FAILED,
                                    errorMessage = throwable.message
                                )
                            }
                        )
                    } else {
                        // Items other than the matching one are kept as the same instances.
                        existing
                    }
                }
            )
        }.also { updatePaths() }
        // Returning here keeps the file-deletion branch below for removed items only.
        return
    }

    // The item is gone meanwhile, so the freshly copied file is no longer needed.
    result.getOrNull()?.let { prepared ->
        withContext(Dispatchers.IO) {
            copyCleanup(prepared = prepared)
        }
    }
}
