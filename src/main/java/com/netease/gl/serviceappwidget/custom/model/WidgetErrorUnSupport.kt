/*
 * Error state with fixed button, tips and action from Util.d and a url to the game list page; ext
 * stays null.
 */
package com.netease.gl.serviceappwidget.custom.model

import com.netease.gl.serviceappwidget.custom.AppWidgetUtils
import com.netease.xcrash.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WidgetErrorUnSupport(
    background: String?
) : WidgetErrorLinkInfo(
    button = Util.d(""),
    background = background,
    tips = Util.d(""),
    action = Util.d("")
) {
    /**
     * Resolves the url on Dispatchers.IO, using the same game list target as the 2x2 variant.
     */
    override suspend fun createUrl() {
        withContext(Dispatchers.IO) {
            url = AppWidgetUtils.getOpenUrl(AppWidgetUtils.getGameListPage())
        }
    }
}
