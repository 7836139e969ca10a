/*
 * Overwrites the current user's minimized-task entry in the feed config cache; the key ends with
 * the user's id, so only that user's entry changes.
 */
package com.netease.gl.compfeed.feed.post.util

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.xcrash.Util
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.clearFailMinimizedTasksJob() {
    // 覆盖当前用户的最小化任务缓存
    val key = Util.d("") + RepoHelper.getUid()
    Sdks.serviceCacheSdk.feedConfig.putBlock(key, Util.d(""))
}
