/*
 * IllegalStateException that also carries background, widgetId, appKey and widgetPreId values, any
 * of which may be null.
 */
package com.netease.gl.serviceappwidget.custom.model

import com.netease.xcrash.Util

class ShowDefaultException(
    val background: String?,
    val widgetId: String?,
    val appKey: String?,
    val widgetPreId: String?
): IllegalStateException(Util.d(""))
