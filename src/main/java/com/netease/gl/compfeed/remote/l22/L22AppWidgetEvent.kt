/*
 * Carries the broadcast action and a tool name from a widget tap into launchGodlike.
 */
package com.netease.gl.compfeed.remote.l22

class L22AppWidgetEvent(
    var action: String,
    var toolName: String
)
