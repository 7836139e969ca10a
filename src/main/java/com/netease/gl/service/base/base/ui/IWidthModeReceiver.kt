package com.netease.gl.service.base.base.ui

/** A part of a page that lays itself out one way in a narrow window and another in a wide one. */
interface IWidthModeReceiver {
    fun onWidthModeChanged(isWide: Boolean)
}
