/*
 * Wraps a parsed SVGA animation in a drawable with an empty dynamic entity, marks the view's
 * reward SVGA as initialised and sets the drawable on svgaOnceReward.
 */
package com.netease.gl.compfeed.immerseVideo

import com.netease.cc.svgaplayer.SVGADrawable
import com.netease.cc.svgaplayer.SVGADynamicEntity
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util

class SvgDrawableParseCompletion(
    private val taskView: TaskFlatbreadEntryView
) :
    SVGAParser.ParseCompletion {

    override fun onComplete(videoItem: SVGAVideoEntity) {
        val drawable =
            SVGADrawable(
                videoItem, SVGADynamicEntity()
            )

        LogUtil.d(Util.d(""), Util.d(""))
        // Set only on a successful parse; onError prints the trace and leaves the flag unchanged.
        taskView.isRewardSvgaInit = true
        taskView.mBinding.svgaOnceReward.setImageDrawable(drawable)
    }

    override fun onError(e: Exception) {
        e.printStackTrace()
    }
}
