package com.netease.gl.serviceappwidget.custom.converter

import com.netease.gl.serviceappwidget.custom.template.WidgetDataHelper

/** Prepare the widget data for [widgetId] bound to the current app widget id. */
internal suspend fun Widget2x2RemoteViewsConverter.prepareWidgetById(widgetId: String) =
    WidgetDataHelper.prepareWidgetDataById(widgetId, appWidgetId).blockingFirst()
