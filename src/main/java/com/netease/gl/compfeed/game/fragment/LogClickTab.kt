/*
 * Sends a tab-click event for the fragment's page and marks whether the user or the code switched
 * the tab.
 */
package com.netease.gl.compfeed.game.fragment

import androidx.fragment.app.Fragment
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.xcrash.Util

internal suspend fun Fragment.logClickTab(byUser: Boolean) {
    val pageId = PageUtils.findPageId(this)
    val logMap = kotlin.collections.mutableMapOf<String, String>()
    logMap[Util.d("")] = pageId
    // byUser picks one of two Util.d values, which is stored under a second key next to the page
    // id.
    val value = if (byUser) {
        Util.d("")
    } else {
        Util.d("")
    }
    logMap[Util.d("")] = value
    Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), logMap)
}
