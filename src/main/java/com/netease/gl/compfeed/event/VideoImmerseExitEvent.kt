package com.netease.gl.compfeed.event

/** Leaves the immersive video mode of a home tab. */
class VideoImmerseExitEvent(val withAnim: Boolean)
