/*
 * Carries a widget action, an optional URL and an extra string, with the companion holding the
 * known action strings.
 */
package com.netease.gl.serviceappwidget

/**
 * All three fields are nullable and unchecked, so code that reads an event must handle any of them
 * being absent.
 */
class CustomAppWidgetEvent(val action:String?,val url: String?,val ext:String?) {
    companion object{
        const val ACTION_DEFAULT = "com.netease.gl.CUSTOM_APPWIDGET_DEFAULT"
        const val ACTION_GUIDE = "com.netease.gl.CUSTOM_APPWIDGET_GUIDE"
        const val ACTION_LINK = "com.netease.gl.CUSTOM_APPWIDGET_LINK"
        const val ACTION_REFRESH = "com.netease.gl.CUSTOM_APPWIDGET_REFRESH"
        const val ACTION_CREATE_WIDGET = "com.netease.gl.CUSTOM_APPWIDGET_CREATE"
        const val ACTION_UPGRADE = "com.netease.gl.CUSTOM_APPWIDGET_UPGRADE"
    }
}
