/*
 * Holds nullable page, location and click-type values. Callers who omit the click type get a
 * computed default.
 */
package com.netease.gl.servicegamecenter.bean

import com.netease.xcrash.Util

data class SandboxLogEntrance(
    val pageId: String?,
    val visitLocation: String?,
    val clkType: String? = Util.d("")
)
