/*
 * An SVGA callback for the side bar whose start, finish and cancel handlers do nothing.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.netease.gl.compfeed.exoplayer.verticalList.widget.AbsSideBarView

class IncentiveTaskEntryViewSvgCallback1 internal constructor() : AbsSideBarView.SVGACallbackSimple() {
    override fun onFinished() {
    }

    override fun onCancel() {
    }

    override fun onStart() {
    }
}
