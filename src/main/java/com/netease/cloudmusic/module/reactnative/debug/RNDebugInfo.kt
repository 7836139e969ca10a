/*
 * Holds one debug message together with its status code.
 */
package com.netease.cloudmusic.module.reactnative.debug

data class RNDebugInfo(
    var messageInfo: String = "",
    var code: DebugInfoCode = DebugInfoCode.SUCCESS
)
