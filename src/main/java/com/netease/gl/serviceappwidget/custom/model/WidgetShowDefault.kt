/*
 * A WidgetErrorInfo built from only background and ext, with null passed as the first and third
 * arguments.
 */
package com.netease.gl.serviceappwidget.custom.model

import com.netease.xcrash.Util

class WidgetShowDefault(
        background: String?,
        ext: String?
) : WidgetErrorInfo(
        null,
        background,
        null,
        Util.d(""),
        ext,
) {
}
