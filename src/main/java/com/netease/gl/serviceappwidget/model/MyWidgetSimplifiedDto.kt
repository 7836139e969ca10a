/*
 * Nullable, flat description of one widget, with its role nested; data class gives value equality
 * and copy.
 */
package com.netease.gl.serviceappwidget.model

data class MyWidgetSimplifiedDto(
    val id: String? = null,
    val appKey: String? = null,
    val backgroundUrl: String? = null,
    val device: String? = null,
    val role: RoleMeta? = null,
    val squareId: String? = null,
    val styleId: String? = null,
    val uid: String? = null,
    val widgetName: String? = null,
    val widgetPreId: String? = null
) {
    /**
     * Role carries its own appKey, independent of the widget's top-level appKey.
     */
    data class RoleMeta(
        val appKey: String? = null,
        val roleId: String? = null,
        val server: String? = null
    )
}
