package com.netease.gl.service.base.ui.adapter

import com.netease.cc.svgaplayer.SVGACallback

/** An [SVGACallback] whose events do nothing, so that a caller overrides only those it needs. */
open class SVGACallbackAdapter : SVGACallback {
    override fun onPause() {}

    override fun onFinished() {}

    override fun onRepeat() {}

    override fun onStep(frame: Int, percentage: Double) {}
}
