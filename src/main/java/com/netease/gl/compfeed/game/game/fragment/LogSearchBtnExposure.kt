package com.netease.gl.compfeed.game.game.fragment

import androidx.fragment.app.Fragment
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.xcrash.Util

/**
 * Reports the search button exposure event, tagged with the page id of this fragment.
 */
fun Fragment.logSearchBtnExposure() {
    val map = mutableMapOf<String, String>()
    map[Util.d("")] = PageUtils.findPageId(this)
    val eventTracker = Sdks.serviceLogSdk.eventTracker()
    eventTracker.trackEvent(Util.d(""), map)
}
