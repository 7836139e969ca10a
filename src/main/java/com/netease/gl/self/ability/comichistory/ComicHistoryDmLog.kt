/*
 * Sends comic history analytics events through the shared event tracker: an exposure event without
 * parameters, and a click event that carries the clicked element and comic as two map entries.
 */
package com.netease.gl.self.ability.comichistory

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

object ComicHistoryDmLog {

    fun expMeComicHistory() {
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d("")
        )
    }

    fun clkMeComicHistory(clkElement: String, clkComic: String) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            IEventTracker.MapBuilder()
                .put(Util.d(""), clkElement)
                .put(Util.d(""), clkComic)
                .build()
        )
    }
}
