/*
 * Sends block events to the log SDK's event tracker, but only when the page id is non-empty and
 * the code is 201, 202 or 206; any other call does nothing.
 */
package com.netease.gl.service.base.environment

import android.text.TextUtils
import com.netease.gl.service.base.componnet.Sdks
import com.netease.xcrash.Util

object BlockReportUtils {
    fun report(pageId: String?, code: Int?, content: String?) {
        if (!TextUtils.isEmpty(pageId)) {
            if (code == 202 || code == 201 || code == 206) {
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), pageId, Util.d(""), code.toString(), Util.d(""), content)
            }
        }
    }

    fun reportNoCode(pageId: String?, code: Int?, content: String?) {
        if (!TextUtils.isEmpty(pageId)) {
            if (code == 202 || code == 201 || code == 206) {
                // Uses the same filter as report, but the code itself is not sent; a fixed value
                // takes its slot among the attributes.
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), pageId, Util.d(""), Util.d(""), Util.d(""), content)
            }
        }
    }
}
