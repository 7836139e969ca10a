/*
 * Looks up the stored AI image generation history for a server task id, giving null when no feed
 * repository exists or the query returns none.
 */
package com.netease.gl.compfeed.feed.post.util

import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.db.entity.GenerateAiImageHistory

internal suspend fun loadHistoryByServerId(serverTaskId: String): GenerateAiImageHistory? =
    RepoHelper.getFeedRepo()?.queryGenerateAiImageHistory(serverTaskId)
