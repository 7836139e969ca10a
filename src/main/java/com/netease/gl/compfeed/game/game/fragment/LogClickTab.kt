/*
 * Reports a tab switch as one tracking event whose map holds the child fragment's page id, whether
 * the user made the switch, and the tab's config as JSON.
 */
package com.netease.gl.compfeed.game.game.fragment

import androidx.fragment.app.Fragment
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.JsonUtil
import com.netease.xcrash.Util

fun GameFragmentDelegate.logClickTab(childFragment: Fragment, byUser: Boolean, position: Int) {
    val pageId = PageUtils.findPageId(childFragment)
    val hashMap = LinkedHashMap<String, String?>()
    hashMap[Util.d("")] = pageId
    // byUser only picks which of two fixed values goes under this key.
    hashMap[Util.d("")] =
        if (byUser) Util.d("") else Util.d("")
    // The config entry is left out when there is no pager adapter or no config for this position.
    pagerAdapter?.getTabConfig(position)?.let {
        hashMap[Util.d("")] = JsonUtil.toJsonString(it)
    }
    Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), hashMap)
}
