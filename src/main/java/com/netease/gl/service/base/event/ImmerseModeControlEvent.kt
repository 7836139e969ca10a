package com.netease.gl.service.base.event

/** Enters (isImmerse) or leaves the video immersive mode. */
class ImmerseModeControlEvent(val isImmerse: Boolean) {
    var withAnim: Boolean = true
}
