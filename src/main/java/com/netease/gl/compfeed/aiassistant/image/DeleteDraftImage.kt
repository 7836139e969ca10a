/*
 * Deletes a draft image file unless its path is still listed among the pending-send item ids;
 * failures are logged, not thrown.
 */
package com.netease.gl.compfeed.aiassistant.image

import com.netease.gl.compfeed.aiassistant.viewmodel.PendingSendStore
import com.netease.gl.glbase.util.log.Logger
import java.io.File

private fun deleteDraftImage(path: String) {
    // If collecting the ids throws, an empty set is used, so the file gets deleted.
    val inQueue = runCatching { PendingSendStore.collectItemIds() }
        .getOrDefault(emptySet())
        .contains(path)
    if (inQueue) return

    runCatching { File(path).delete() }.onFailure {
        Logger.warn("AiImageDraftViewModel", "delete draft image failed, path=$path, error=${it.message}")
    }
}
