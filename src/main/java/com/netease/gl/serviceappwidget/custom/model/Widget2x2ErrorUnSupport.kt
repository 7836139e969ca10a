/*
 * Describes a 2x2 widget state built from the caller's background plus fixed Util.d values, whose
 * url is filled in only when createUrl is called.
 */
package com.netease.gl.serviceappwidget.custom.model

import com.netease.gl.serviceappwidget.custom.AppWidgetUtils
import com.netease.xcrash.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class Widget2x2ErrorUnSupport(
    background: String?
) : Widget2x2ErrorLinkInfo(
    Util.d(""),
    background,
    Util.d(""),
    Util.d(""),
    Util.d("")
) {
    /**
     * Does the lookup on Dispatchers.IO so callers can await it off the IO thread; url keeps its
     * earlier value until this returns.
     */
    override suspend fun createUrl() {
        withContext(Dispatchers.IO) {
            url = AppWidgetUtils.getOpenUrl(AppWidgetUtils.getGameListPage())
        }
    }
}
