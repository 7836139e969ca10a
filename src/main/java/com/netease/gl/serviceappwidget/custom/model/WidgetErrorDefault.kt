/*
 * Default error state with a fixed button and action from Util.d, the caller's background and no
 * tips.
 */
package com.netease.gl.serviceappwidget.custom.model

import com.netease.xcrash.Util

class WidgetErrorDefault(background: String?) : WidgetErrorInfo(
    button = Util.d(""),
    background = background,
    action = Util.d(""),
    tips = null
)
