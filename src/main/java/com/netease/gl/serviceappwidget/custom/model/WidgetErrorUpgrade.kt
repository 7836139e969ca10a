/*
 * Fixed error state: only background varies, button, tips and action are constant, ext is null and
 * no url exists.
 */
package com.netease.gl.serviceappwidget.custom.model

import com.netease.xcrash.Util

class WidgetErrorUpgrade(
    background: String?
) : WidgetErrorInfo(
    button = Util.d(""),
    background = background,
    tips = Util.d(""),
    action = Util.d("")
)
