/*
 * Holds sandbox status flags as nullable strings. Only clk_type is a var, so it can be changed
 * after the object is built.
 */
package com.netease.gl.servicegamecenter.bean

import com.netease.xcrash.Util

data class SandboxLogInfo(
    val is_game_app: String?,
    val is_sandbox: String?,
    val sandbox_status: String?,
    val is_latest: String?,
    var clk_type: String? = Util.d("")
)
