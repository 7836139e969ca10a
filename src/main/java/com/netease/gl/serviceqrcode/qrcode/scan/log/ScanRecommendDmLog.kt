/*
 * Sends two click events through the log SDK's event tracker, each carrying the given page id
 * under a single key.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.log

import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.gl.serviceqrcode.component.Sdks
import com.netease.xcrash.Util

object ScanRecommendDmLog {
    @JvmStatic
    fun clkLoginConfirm(pageId: String?) {
        // A null pageId is put into the map as given.
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), IEventTracker.MapBuilder().apply { put(Util.d(""), pageId) }.build())
    }

    @JvmStatic
    fun clkAccountSwitch(pageId: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), IEventTracker.MapBuilder().apply { put(Util.d(""), pageId) }.build())
    }
}
