/*
 * Error state for a widget with no bound role, which can build a link to that widget's edit page.
 */
package com.netease.gl.serviceappwidget.custom.model

import com.netease.gl.serviceappwidget.custom.AppWidgetUtils
import com.netease.xcrash.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A null or empty guideUrl gives button, title and tips fixed Util.d values and keeps the
 * background. Otherwise those three are null and guideUrl takes the background's place.
 */
class Widget2x2ErrorUnBindRole(guideUrl: String?, background: String?, val widgetId: String?, ext: String?): Widget2x2ErrorLinkInfo(if (guideUrl.isNullOrEmpty()) Util.d("") else null, if (guideUrl.isNullOrEmpty()) background else guideUrl, if (guideUrl.isNullOrEmpty()) Util.d("") else null, if (guideUrl.isNullOrEmpty()) Util.d("") else null, Util.d(""), ext, null) {
    override suspend fun createUrl() {
        // The URL is built on the IO dispatcher, and the caller suspends until url is assigned, so
        // url should only be read after createUrl returns.
        withContext(Dispatchers.IO) {
            url = AppWidgetUtils.getOpenUrl(AppWidgetUtils.getMyWidgetEditPageUrl(widgetId, true))
        }
    }
}
