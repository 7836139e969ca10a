/*
 * Runtime exception carrying the offending field name and a reason code.
 */
package com.netease.gl.service.rn.lynx.module

class DanmakuProtocolException(
    val field: String?,
    val reason: String = "INVALID_ARGUMENT"
) : RuntimeException("Invalid danmaku protocol field")
