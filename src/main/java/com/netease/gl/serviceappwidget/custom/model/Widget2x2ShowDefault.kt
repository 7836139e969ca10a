/*
 * Leaves three positional slots null, so only background, ext and one Util.d value are set on the
 * 2x2 state.
 */
package com.netease.gl.serviceappwidget.custom.model

import com.netease.xcrash.Util

class Widget2x2ShowDefault(
    background: String?,
    ext: String?
) : Widget2x2ErrorInfo(
    null,
    background,
    null,
    null,
    Util.d(""),
    ext,
)
