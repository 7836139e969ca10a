/*
 * Logs community CPS popup and update popup events. Each function fills a fresh
 * IEventTracker.MapBuilder, sends the built map through
 * Sdks.serviceLogSdk.eventTracker().trackEvent under its own event name, and keeps no state, so
 * calls may come in any order. A nullable string argument is replaced by a Util.d fallback, so no
 * map value is null. Each Boolean becomes one of two Util.d strings instead of a typed flag.
 */
package com.netease.gl.servicegamecenter.log

import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

object CircleCpsLogger {
    fun exposure_community_cps_popups(pageId: String?, info: String?) {
        val b = IEventTracker.MapBuilder()
        // When pageId is null, the fallback from Util.d is stored, so every event carries this
        // key.
        b.put(Util.d(""), pageId ?: Util.d(""))
        b.put(Util.d(""), info ?: Util.d(""))
        // The map is built only after all puts, so every field above is in the tracked event.
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), b.build())
    }

    fun clk_community_cps_popups_banner(pageId: String?, url: String?, info: String?) {
        val b = IEventTracker.MapBuilder()
        b.put(Util.d(""), pageId ?: Util.d(""))
        b.put(Util.d(""), url ?: Util.d(""))
        // When info is null, it falls back like pageId and url above, so a missing banner detail
        // still sends the key.
        b.put(Util.d(""), info ?: Util.d(""))
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), b.build())
    }

    fun clk_community_cps_popups_app(pageId: String?) {
        val b = IEventTracker.MapBuilder()
        b.put(Util.d(""), pageId ?: Util.d(""))
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), b.build())
    }

    /**
     * The installed and sandboxInstalled flags are stored as two separate keys, so all four
     * combinations stay distinct.
     */
    fun clk_download_popups_app_sandbox(pageId: String?, installed: Boolean, sandboxInstalled: Boolean) {
        val b = IEventTracker.MapBuilder()
        b.put(Util.d(""), pageId ?: Util.d(""))
        b.put(Util.d(""), if (installed)  Util.d("") else Util.d(""))
        b.put(Util.d(""), if (sandboxInstalled)  Util.d("") else Util.d(""))
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), b.build())
    }

    fun exposure_update_popups(pageId: String?, increaseUpdate: Boolean, isCps: Boolean, info: String?) {
        val b = IEventTracker.MapBuilder()
        b.put(Util.d(""), pageId ?: Util.d(""))
        // Whether the update is incremental is recorded as a string chosen by the Boolean.
        b.put(Util.d(""), if (increaseUpdate)  Util.d("") else Util.d(""))
        b.put(Util.d(""), if (isCps)  Util.d("") else Util.d(""))
        b.put(Util.d(""), info ?: Util.d(""))
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), b.build())
    }

    /**
     * Carries the same flags as exposure_update_popups plus the clicked url, so clicks can be
     * matched to their exposure.
     */
    fun clk_update_popups_banner(pageId: String?, increaseUpdate: Boolean, url: String?, isCps: Boolean, info: String?) {
        val b = IEventTracker.MapBuilder()
        b.put(Util.d(""), pageId ?: Util.d(""))
        b.put(Util.d(""), if (increaseUpdate)  Util.d("") else Util.d(""))
        b.put(Util.d(""), url ?: Util.d(""))
        b.put(Util.d(""), if (isCps)  Util.d("") else Util.d(""))
        b.put(Util.d(""), info ?: Util.d(""))
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), b.build())
    }

    /**
     * Only the page and the incremental-update flag are sent for the open button.
     */
    fun clk_update_popups_open(pageId: String?, increaseUpdate: Boolean) {
        val b = IEventTracker.MapBuilder()
        b.put(Util.d(""), pageId ?: Util.d(""))
        b.put(Util.d(""), if (increaseUpdate)  Util.d("") else Util.d(""))
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), b.build())
    }

}
