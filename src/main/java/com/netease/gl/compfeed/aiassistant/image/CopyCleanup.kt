/*
 * Deletes the prepared image's file and returns delete's boolean result, or any thrown exception,
 * as a Result.
 */
package com.netease.gl.compfeed.aiassistant.image

import java.io.File

internal fun copyCleanup(prepared: AiImageDraftViewModel.PreparedImage): Result<Boolean> {
    return runCatching {
        File(prepared.path).delete()
    }
}
