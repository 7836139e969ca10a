/*
 * Reports click and exposure events for a square page's entrances and banners through the service
 * log SDK's event tracker. Each of the four methods makes one trackEventWithAttributes call with
 * the caller's page id and info. A null info is replaced by a Util.d value, while a null page id
 * is passed on unchanged.
 */
package com.netease.gl.compfeed.log

import com.netease.gl.compfeed.component.Sdks
import com.netease.xcrash.Util

object CircleConfigEntranceLogHelper {
    @JvmStatic
    fun clk_square_page_ns(pageId: String?, info: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""),
                pageId, Util.d(""), info ?: Util.d(""))
    }


    @JvmStatic
    fun exposure_square_page_ns(pageId: String?, info: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""),
                pageId, Util.d(""), info ?: Util.d(""))
    }

    @JvmStatic
    fun clk_square_page_banner(pageId: String?, info: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""),
                pageId, Util.d(""), info ?: Util.d(""))
    }


    @JvmStatic
    fun exposure_square_page_banner(pageId: String?, info: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""),
                pageId, Util.d(""), info ?: Util.d(""))
    }
}
