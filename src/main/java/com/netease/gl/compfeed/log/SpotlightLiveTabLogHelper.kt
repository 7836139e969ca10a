/*
 * Sends analytics events for the live tab, live preview and follow-area live entrance through the
 * log SDK's event tracker. Each method passes identifiers produced by Util.d along with the page
 * id found for the given fragment. No state is kept between calls. The constants are plain string
 * values that callers can pass in as preview types or host pages.
 */
package com.netease.gl.compfeed.log

import androidx.fragment.app.Fragment
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.xcrash.Util

object SpotlightLiveTabLogHelper {
    const val EXP_LIVE_PREVIEW_TYPE_SLIDE_UP = "vertical_slide"
    const val EXP_LIVE_PREVIEW_TYPE_SWITCH_CATEGORY = "third_tab_community_change"
    const val EXP_LIVE_PREVIEW_TYPE_SWITCH_TO_LIVE = "second_tab_live_change"
    /**
     * logExpFollowAreaLiveEntrance takes hostPage as any string, so nothing limits it to these two
     * values.
     */
    const val FOLLOW_AREA_LIVE_ENTRANCE_WATCHED = "kd_live"
    const val FOLLOW_AREA_LIVE_ENTRANCE_FOLLOWED = "kd_follow"


    fun logClickLiveGameChangeTab(fragment: Fragment) {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""),
            Util.d(""),
            PageUtils.findPageId(fragment)
        )
    }

    fun logClickLiveViewRecordButton(fragment: Fragment) {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""),
            Util.d(""),
            PageUtils.findPageId(fragment)
        )
    }


    /**
     * hostPage is forwarded unchanged, placed before the fragment's page id in the attribute list.
     */
    fun logExpFollowAreaLiveEntrance(fragment: Fragment, hostPage: String) {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""),
            Util.d(""),
            hostPage,
            Util.d(""),
            PageUtils.findPageId(fragment)
        )
    }


    fun logExpLiveGameChangeTab(fragment: Fragment) {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""),
            Util.d(""),
            PageUtils.findPageId(fragment)
        )
    }

    /**
     * mCurrentTabName defaults to an empty string, but an explicit null is forwarded as null to
     * the tracker.
     */
    fun logExpLivePreviewTab(fragment: Fragment, expTab: String, mCurrentTabName: String? = "") {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""),
            Util.d(""),
            PageUtils.findPageId(fragment),
            Util.d(""),
            expTab,
            Util.d(""),
            mCurrentTabName
        )
    }
}
