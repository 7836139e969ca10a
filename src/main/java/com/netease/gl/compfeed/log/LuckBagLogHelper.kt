/*
 * Sends lucky-bag and red-envelope bubble and popup events to the log SDK's event tracker as
 * string maps. The first four methods find the foreground activity and get its page id through
 * getPageId. The log* methods take the page id from the caller and also pass the map to
 * addReferInfo before tracking it. Each tracking call sits inside runCatching, so an exception
 * while building or sending an event is dropped and the caller continues.
 */
package com.netease.gl.compfeed.log

import android.app.Activity

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.xcrash.Util

object LuckBagLogHelper {

    fun exposureBubble() {
        // A null current activity yields a null page id, which is recorded as an empty string
        // instead of skipping the event.
        runCatching {
            val activity = BaseActivityManager.getInstance().currentActivity
            val pageId = getPageId(activity) ?: ""
            val map = HashMap<String, String>()
            map[Util.d("")] = pageId
            map[Util.d("")] = Util.d("")
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
        }
    }

    fun clkRedEnvelopesBubble() {
        runCatching {
            val activity = BaseActivityManager.getInstance().currentActivity
            val pageId = getPageId(activity) ?: ""
            val map = HashMap<String, String>()
            map[Util.d("")] = pageId
            map[Util.d("")] = Util.d("")
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
        }
    }

    fun exposureRedEnvelopesFoldPopups() {
        runCatching {
            val activity = BaseActivityManager.getInstance().currentActivity
            val pageId = getPageId(activity) ?: ""
            val map = HashMap<String, String>()
            map[Util.d("")] = pageId
            map[Util.d("")] = Util.d("")
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
        }
    }

    fun clkRedEnvelopesFoldPopups(clkType: String?) {
        runCatching {
            val activity = BaseActivityManager.getInstance().currentActivity
            val pageId = getPageId(activity) ?: ""
            val map = HashMap<String, String>()
            map[Util.d("")] = pageId
            map[Util.d("")] = Util.d("")
            // A null click type becomes an empty string, so this key is always present in the map.
            map[Util.d("")] = clkType ?: ""
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
        }
    }

    /**
     * Prefers the page id of the page-item fragment shown in the activity and falls back to
     * PageUtils.findPageId only when that returns null. A null activity returns null at once.
     */
    fun getPageId(activity: Activity?): String? {
        activity ?: return null
        return ActivityUtils.getCurrentPageItemFragmentPageId(activity)
            ?: PageUtils.findPageId(activity)
    }

    fun logExposureRedEnvelopesPopups(pageId: String?, status: String) {
        //领红包 状态曝光
        val key = Util.d("")
        runCatching {
            val map = HashMap<String, String>()
            map[Util.d("")] = pageId ?: ""
            map[key] = status
            // The same map instance goes first to addReferInfo and then to trackEvent, in that
            // order.
            Sdks.serviceLogSdk.eventTracker().addReferInfo(pageId ?: "", map)
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
        }
    }

    fun logExposureRedEnvelopesResultPopups(pageId: String?, result: String, cash: String?) {
        //领红包-领取结果-曝光
        val key = Util.d("")
        runCatching {
            val map = HashMap<String, String>()
            map[Util.d("")] = pageId ?: ""
            map[key] = result
            // Cash is added only when non-null, so the key is left out of the map entirely rather
            // than sent empty.
            if (cash != null) {
                map[Util.d("")] = cash
            }

            Sdks.serviceLogSdk.eventTracker().addReferInfo(pageId ?: "", map)
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
        }
    }

    fun logClkRedEnvelopesUnfoldPopups(pageId: String?, status: String) {
        //领红包-点击
        val key = Util.d("")
        runCatching {
            val map = HashMap<String, String>()
            map[Util.d("")] = pageId ?: ""
            map[key] = status


            Sdks.serviceLogSdk.eventTracker().addReferInfo(pageId ?: "", map)
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
        }
    }

    fun logClkRedEnvelopesResultPopups(
        pageId: String?,
        result: String,
        cash: String?,
        url: String?,
    ) {
        //领红包页面-领取结果-点击
        val key = Util.d("")
        runCatching {
            val map = HashMap<String, String>()
            map[Util.d("")] = pageId ?: ""
            map[key] = result
            if (cash != null) {
                map[Util.d("")] = cash
            }
            // The url follows the same rule and is absent when null, unlike pageId, which falls
            // back to an empty string.
            if (url != null) {
                map[Util.d("")] = url
            }

            Sdks.serviceLogSdk.eventTracker().addReferInfo(pageId ?: "", map)
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
        }
    }
}
