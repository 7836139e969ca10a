/*
 * Installs a parsed reward SVGA on the entry view's svgaReward: it wraps the video entity in a
 * drawable, logs, sets isRewardSvgaInit, assigns the drawable and attaches a RewardSvgaCallback. A
 * parse failure only prints the stack trace, so isRewardSvgaInit stays as it was and svgaReward
 * keeps its previous drawable.
 */
package com.netease.gl.compfeed.immerseVideo

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.cc.svgaplayer.SVGADrawable
import com.netease.cc.svgaplayer.SVGADynamicEntity
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util

/**
 * 奖励动效解析回调
 */
class RewardSvgaParseCompletion internal constructor(private val entryView: TaskCenterEntryView) :
    SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(videoItem),
                this,
                changeQuickRedirect,
                false,
                59965,
                arrayOf<Class<*>>(SVGAVideoEntity::class.java),
                Void.TYPE
            ).isSupported
        ) {
            // No dynamic entries are supplied, so the reward animation plays exactly as parsed.
            val svgaDrawable = SVGADrawable(videoItem, SVGADynamicEntity())
            LogUtil.d(Util.d(""), Util.d(""))
            entryView.isRewardSvgaInit = true
            entryView.mBinding.svgaReward.setImageDrawable(svgaDrawable)
            // RewardSvgaCallback has empty start, finish and cancel handlers, so unlike the result
            // animation, playing this one changes no view state.
            entryView.mBinding.svgaReward.setCallback(RewardSvgaCallback())
        }
    }

    override fun onError(e: Exception) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(e),
                this,
                changeQuickRedirect,
                false,
                59966,
                arrayOf<Class<*>>(Exception::class.java),
                Void.TYPE
            ).isSupported
        ) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
