/*
 * Error state whose url opens the edit page for widgetId, with its look chosen by whether a guide
 * url exists.
 */
package com.netease.gl.serviceappwidget.custom.model

import com.netease.gl.serviceappwidget.custom.AppWidgetUtils
import com.netease.xcrash.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WidgetErrorUnBindRole(
    guideUrl: String?,
    background: String?,
    val widgetId: String?,
    ext: String?
): WidgetErrorLinkInfo(
    button = if (guideUrl.isNullOrEmpty()) Util.d("") else null,
    background = if (guideUrl.isNullOrEmpty()) background else guideUrl,
    tips = null,
    action = Util.d(""),
    ext = ext
) {
    override suspend fun createUrl() {
        withContext(Dispatchers.IO) {
            // widgetId may be null here and is passed on as is, with true as the second argument.
            url = AppWidgetUtils.getOpenUrl(AppWidgetUtils.getMyWidgetEditPageUrl(widgetId, true))
        }
    }
}
