package com.netease.gl.serviceappwidget.component

import com.netease.gl.serviceappwidget.ServiceAppWidgetRouter

/** The app's router that the widget service was handed (ServiceAppWidgetSdk.setServiceAppWidgetRouter). */
object Routers {
    var serviceAppWidgetRouter: ServiceAppWidgetRouter? = null
}
