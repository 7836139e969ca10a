package com.netease.gl.compfeed.circle.entity

/** Where a circle's cps is shown: the floating card, the sidebar entry, or nowhere. */
enum class CpsLocation {
    FLOATING,
    SIDEBAR,
    NONE
}
