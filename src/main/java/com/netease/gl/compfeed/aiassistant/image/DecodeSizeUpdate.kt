/*
 * Writes the decoded width and height into the draft item with the same localId, leaves all other
 * items untouched, and then calls updatePaths. If no item matches, the list is rebuilt with no
 * change.
 */
package com.netease.gl.compfeed.aiassistant.image

import kotlinx.coroutines.flow.update

internal fun AiImageDraftViewModel.applyDecodedSize(
    item: AiImageDraftItem,
    width: Int,
    height: Int
) {
    state.update { current ->
        current.copy(
            items = current.items.map { existing ->
                if (existing.localId == item.localId) {
                    existing.copy(
                        width = width,
                        height = height
                    )
                } else {
                    existing
                }
            }
        )
    }.also {
        updatePaths()
    }
}
