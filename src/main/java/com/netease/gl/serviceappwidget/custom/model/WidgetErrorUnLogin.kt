/*
 * Applies the same guideUrl swap as WidgetErrorUnBindRole but extends WidgetErrorInfo, so it has
 * no url or createUrl.
 */
package com.netease.gl.serviceappwidget.custom.model

import com.netease.xcrash.Util

class WidgetErrorUnLogin(
    guideUrl: String?,
    background: String?,
    ext: String?
): WidgetErrorInfo(
    button = if (guideUrl.isNullOrEmpty()) Util.d("") else null,
    background = if (guideUrl.isNullOrEmpty()) background else guideUrl,
    tips = null,
    action = Util.d(""),
    ext = ext
)
