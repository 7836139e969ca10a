/*
 * Asks the feed repository once for an AI image task's result by serverId and returns its payload,
 * which may still be null after a successful response.
 */
package com.netease.gl.compfeed.feed.post.util

import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.model.ai.GenerateAiImageResult

class GenerateTaskResultFetcher(
    private val serverId: String,
) {
    suspend fun fetch(): GenerateAiImageResult? {
        val repo = RepoHelper.getFeedRepo()
        val apiResp = repo?.checkGenerateAiImageResultSync(
            serverId,
            true
        )
        val specific = apiResp?.specific
        val result = apiResp?.result
        // A missing repository or response also throws here, with a null message.
        if (result?.isSuccess != true) {
            throw GenerateAiImageException(result?.message)
        }
        return specific
    }
}
