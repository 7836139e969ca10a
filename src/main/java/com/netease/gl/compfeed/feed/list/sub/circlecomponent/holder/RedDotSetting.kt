package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import com.netease.gl.service.base.helper.RepoHelper
import com.netease.xcrash.Util
import kotlinx.coroutines.CoroutineScope

// Reads the red-dot setting; null when the user-info repository is unavailable.
suspend fun redDotSetting(scope: CoroutineScope): String? {
    val uInfoRepo = RepoHelper.getUInfoRepo()
    return uInfoRepo?.getSettingSync(Util.d(""))
}
