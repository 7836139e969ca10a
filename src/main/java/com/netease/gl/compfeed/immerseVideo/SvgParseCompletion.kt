/*
 * Turns a parsed SVGA video entity into a drawable for the entry view's svgaDrinkResult view. It
 * then attaches a DrinkSvgCallback, so playback events control that view's visibility and flags.
 * isDrinkResultSvgaInit is set only after a successful parse. A failed parse just prints the stack
 * trace and leaves the flag and the view unchanged.
 */
package com.netease.gl.compfeed.immerseVideo

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.cc.svgaplayer.SVGADrawable
import com.netease.cc.svgaplayer.SVGADynamicEntity
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import com.netease.xcrash.Util

/**
 * svga解析回调
 */
class SvgParseCompletion internal constructor(private val entryView: TaskDrinkEntryView) : SVGAParser.ParseCompletion {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onComplete(videoItem: SVGAVideoEntity) {
        if (PatchProxy.proxy(arrayOf<Any>(videoItem), this, changeQuickRedirect, false, 60054, arrayOf(
                SVGAVideoEntity::class.java), Void.TYPE).isSupported
        ) return
        // An empty SVGADynamicEntity means no texts or images in the animation are replaced at
        // runtime.
        val drawable = SVGADrawable(videoItem, SVGADynamicEntity())
        entryView.log(Util.d(""))
        entryView.isDrinkResultSvgaInit = true
        entryView.mBinding.svgaDrinkResult.setImageDrawable(drawable)
        // Each successful parse installs a fresh callback on the view along with the new drawable.
        entryView.mBinding.svgaDrinkResult.setCallback(DrinkSvgCallback(entryView))
    }

    override fun onError(e: Exception) {
        if (PatchProxy.proxy(arrayOf<Any>(e), this, changeQuickRedirect, false, 60055, arrayOf(Exception::class.java),
                Void.TYPE).isSupported
        ) return
        e.printStackTrace()
    }
}
