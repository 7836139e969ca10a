/*
 * Overwrites the per-user cached list of minimized task ids with the given list serialized as
 * JSON, then logs that JSON.
 */
package com.netease.gl.compfeed.feed.post.util

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.xcrash.Util

internal fun saveMinimizedTasks(taskIds: List<String>) {
    val json = JsonUtil.toJsonString(taskIds)
    // An empty list is still written, replacing any stored ids.
    Sdks.serviceCacheSdk.feedConfig.putBlock(Util.d("") + RepoHelper.getUid(), json)
    LogUtil.d(Util.d(""), Util.d("") + json)
}
