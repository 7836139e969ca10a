/*
 * Deletes the given image files from disk, but skips any path that appears in PendingSendStore's
 * collected ids, in ScreenshotPathHolder's paths, or in the set the caller passes in.
 */
package com.netease.gl.compfeed.aiassistant.viewmodel

import com.netease.gl.compfeed.aiassistant.image.ScreenshotPathHolder
import com.netease.gl.glbase.util.log.Logger
import java.io.File

internal fun deletePendingImageFiles(
    paths: List<String>,
    localFileStillNeededPaths: Set<String>
) {
    // Both exclusion snapshots are read once before the loop, so changes made while deleting are
    // not seen.
    val activeLocalFileStillNeededPaths = PendingSendStore.collectItemIds()
    val currentScreenshotPaths = ScreenshotPathHolder.paths
    paths.forEach { path ->
        if (path in activeLocalFileStillNeededPaths) return@forEach
        if (path in currentScreenshotPaths) return@forEach
        if (path in localFileStillNeededPaths) return@forEach
        // A path that is not a regular file is skipped, and a thrown error is logged without
        // stopping the remaining deletions.
        runCatching {
            File(path).takeIf { it.isFile }?.delete()
        }.onFailure { e ->
            Logger.warn("AiChatViewModel", "delete pending image failed, path=$path, error=${e.message}")
        }
    }
}
