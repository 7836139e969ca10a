package com.netease.gl.service.base.event

/** Shows the home tab bar in immersive (video) style or not. */
class HomeNavTabImmerseEvent(val isImmerse: Boolean) {
    var withAnim: Boolean = true
}
