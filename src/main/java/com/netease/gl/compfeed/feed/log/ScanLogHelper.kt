/*
 * Logs a scan click event. logClickScan puts its seven arguments, in order, into an
 * IEventTracker.MapBuilder under keys from Util.d, builds the map and passes it to the
 * Sdks.serviceLogSdk event tracker.
 */
package com.netease.gl.compfeed.feed.log

import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.gl.servicemedia.component.Sdks
import com.netease.xcrash.Util

object ScanLogHelper {
    fun logClickScan(
        pageId: String,
        type: String,
        visitLocation: String,
        clkType: String,
        content: String,
        picUrl: String,
        qrCodeUrl: String
    ) {
        // Despite its name, MAP_BUILDER holds the value returned by build(), not the builder
        // itself.
        val MAP_BUILDER = IEventTracker.MapBuilder()
            .apply {
                put(Util.d(""), pageId)
                put(Util.d(""), type)
                put(Util.d(""), visitLocation)
                put(Util.d(""), clkType)
                put(Util.d(""), content)
                put(Util.d(""), picUrl)
                put(Util.d(""), qrCodeUrl)
            }
            .build()
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), MAP_BUILDER)
    }
}
