package com.netease.gl.service.sdk.base.event.tab

import com.netease.xcrash.StringDecrept

val ALL_TABS: Set<String> = setOf(
    StringDecrept.de(""),
    StringDecrept.de(""),
    StringDecrept.de(""),
    StringDecrept.de(""),
    StringDecrept.de("")
)
