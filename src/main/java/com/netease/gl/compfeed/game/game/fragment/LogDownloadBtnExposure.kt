/*
 * Reports that the download button was shown by sending one tracking event whose only entry is the
 * page id found for the given child fragment.
 */
package com.netease.gl.compfeed.game.game.fragment

import androidx.fragment.app.Fragment
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.xcrash.Util

fun GameFragmentDelegate.logDownloadBtnExposure(childFragment: Fragment) {
    val pageId = PageUtils.findPageId(childFragment)
    val hashMap = LinkedHashMap<String, String?>()
    hashMap[Util.d("")] = pageId
    Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), hashMap)
}
