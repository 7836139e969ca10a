/*
 * Builds a Widget model for a widget id and the converter's app widget id through
 * WidgetDataHelper.
 */
package com.netease.gl.serviceappwidget.custom.converter

import com.netease.gl.serviceappwidget.custom.model.Widget
import com.netease.gl.serviceappwidget.custom.template.WidgetDataHelper
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.loadWidget(
    widgetId: String, converter: Widget4x2RemoteViewsConverter
): Widget? {
    // blockingFirst waits on the calling thread for the first emitted item, and an error or an
    // empty stream throws instead of returning null.
    return WidgetDataHelper.prepareWidgetDataById(widgetId, converter.appWidgetId).blockingFirst()
}
