package com.netease.gl.compfeed.component.bridge

/** Waits for a video page's safe area: called once the publisher has one. */
fun interface SevenSplitLaunchRequest {
    fun onSafeAreaReady(safeArea: ComponentBridge)
}
