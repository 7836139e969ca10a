/*
 * Sends search-suggestion click and exposure events to the shared service log SDK's event tracker.
 * The suggestion info and click location go in as attribute values, and a null argument is
 * replaced by a Util.d result so the tracker always gets a String.
 */
package com.netease.gl.compfeed.search.log

import com.netease.gl.compfeed.component.Sdks
import com.netease.xcrash.Util

object SearchDirectLogHelper {

    fun clk_search_sug(clkLocation: String?, info: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""),
            info ?: Util.d(""), Util.d(""), clkLocation ?: Util.d(""))
    }

    fun exposure_search_sug(info: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""),
            info ?: Util.d(""))
    }

}
