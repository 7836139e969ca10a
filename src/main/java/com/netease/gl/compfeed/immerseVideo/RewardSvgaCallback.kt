/*
 * A callback for the reward SVGA whose start, finish and cancel handlers are empty, so these
 * playback events cause no side effects.
 */
package com.netease.gl.compfeed.immerseVideo

import com.meituan.robust.ChangeQuickRedirect
import com.netease.gl.compfeed.exoplayer.verticalList.widget.AbsSideBarView

class RewardSvgaCallback internal constructor() : AbsSideBarView.SVGACallbackSimple() {
    override fun onStart() {}
    override fun onFinished() {}
    override fun onCancel() {}

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
