/*
 * Logs exposure and click events for one popup. Both functions put the same six page, community,
 * type and button fields into an IEventTracker.MapBuilder, and the click function adds clkType. A
 * null argument is replaced by a Util.d fallback. Each map goes to
 * Sdks.serviceLogSdk.eventTracker().trackEvent under its event's name.
 */
package com.netease.gl.servicegamecenter.log

import com.netease.gl.servicegamecenter.Sdks
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

object ZennoRioGuideLogger {

    const val TYPE_PAUSE = ""
    const val TYPE_DELETE = ""
    const val TYPE_DOWNLOAD = ""

    const val CLICK_TYPE_LEFT = ""
    const val CLICK_TYPE_RIGHT = ""
    const val CLICK_TYPE_BANNER = ""

    /**
     * The type and button labels are free strings, taken as given.
     */
    fun exposure_yunwan_popups(pageId: String?, communityId: String?, communityName: String?, type: String?, leftButton: String?, rightButton: String?) {
        val b = IEventTracker.MapBuilder()
        b.put(Util.d(""), pageId ?: Util.d(""))
        b.put(Util.d(""), communityId ?: Util.d(""))
        b.put(Util.d(""), communityName ?: Util.d(""))
        b.put(Util.d(""), type ?: Util.d(""))
        b.put(Util.d(""), leftButton ?: Util.d(""))
        b.put(Util.d(""), rightButton ?: Util.d(""))
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), b.build())
    }

    /**
     * The six shared fields are put in the same order as in exposure_yunwan_popups, and clkType is
     * added last, so a click record holds everything its exposure record has.
     */
    fun clk_yunwan_popups(pageId: String?, communityId: String?, communityName: String?, type: String?, leftButton: String?, rightButton: String?, clkType: String?) {
        val b = IEventTracker.MapBuilder()
        b.put(Util.d(""), pageId ?: Util.d(""))
        b.put(Util.d(""), communityId ?: Util.d(""))
        b.put(Util.d(""), communityName ?: Util.d(""))
        b.put(Util.d(""), type ?: Util.d(""))
        b.put(Util.d(""), leftButton ?: Util.d(""))
        b.put(Util.d(""), rightButton ?: Util.d(""))
        // A null clkType falls back like the other fields, so the key is always present.
        b.put(Util.d(""), clkType ?: Util.d(""))
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), b.build())
    }
}
