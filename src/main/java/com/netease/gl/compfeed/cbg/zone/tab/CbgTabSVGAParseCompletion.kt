/*
 * Receives the SVGA parse result for one tab and applies it only while that tab is still current.
 * On success it caches the animation in the adapter's map under its path. It then checks that the
 * tab still exists, still carries the tag captured at construction, and is still held by the tab
 * manager before setting the animated style. On error it runs the same checks and then falls back
 * to the static icon, title and color.
 */
package com.netease.gl.compfeed.cbg.zone.tab

import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference

/**
 *  @desc SVGAParseCompletion 的一个代理，内部持有WeakReference，避免内存泄漏
 */
class CbgTabSVGAParseCompletion(
    adapter: CbgTabAdapter,
    cbgTab: CbgTabAdapter.CbgTabImpl,
    private val svgaPath: String?
) : SVGAParser.ParseCompletion {

    private var adapterWeakReference : WeakReference<CbgTabAdapter> = WeakReference(adapter)

    /**
     * Taken from the tab at construction; if the tab's tag later changes, this result counts as
     * stale.
     */
    var tag : Any? = null

    private var tabWeakReference: WeakReference<CbgTabAdapter.CbgTabImpl> = WeakReference(cbgTab)

    init {
        tag = cbgTab.tag
    }

    override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
        val adapter = adapterWeakReference.get() ?: return
        svgaPath?.let {
            // The cache is filled before the staleness checks, so a parsed animation is kept even
            // if its tab is gone.
            adapter.getSvgaPathEntityMap()[svgaPath] = SoftReference(svgaVideoEntity)
        }
        val impl = tabWeakReference.get() ?: return
        if (impl.tag !== tag) return
        if (!adapter.tabManager.contains(impl)) return
        impl.setSVGAStyle(svgaVideoEntity)
    }

    override fun onError(e: Exception) {
        val adapter = adapterWeakReference.get() ?: return
        val impl = tabWeakReference.get() ?: return
        if (impl.tag !== tag) return
        if (!adapter.tabManager.contains(impl)) return
        if (impl.button == null) return
        val tabStateParams = impl.cbgTab.stateParam ?: return
        impl.button?.setIcon(tabStateParams.iconRes, tabStateParams.iconUrl)
        impl.button?.setText(tabStateParams.title)
        impl.button?.setTextColor(tabStateParams.titleColorRes)
    }
}
