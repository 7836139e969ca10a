/*
 * Tracks a download-button exposure event that carries only the fragment's page id, through the
 * shared service-log event tracker.
 */
package com.netease.gl.compfeed.game.fragment

import androidx.fragment.app.Fragment
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.xcrash.Util
import java.util.HashMap

/**
 * It is marked suspend, so callers must run it from a coroutine.
 */
internal suspend fun Fragment.logDownloadBtnExposure() {
    val logMap = HashMap<String, String>()
    val pageId = PageUtils.findPageId(this)
    logMap[Util.d("")] = pageId
    Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), logMap)
}
