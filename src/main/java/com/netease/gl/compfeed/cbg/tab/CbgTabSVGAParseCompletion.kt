/*
 * Receives the result of parsing a tab's SVGA animation and applies it to that tab. The adapter
 * and tab are held only weakly, so a pending parse does not keep them alive. The tab's tag is
 * captured at creation and must still match when the result arrives. A parse failure falls back to
 * the tab's static icon and text.
 */
package com.netease.gl.compfeed.cbg.tab

import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity

import java.lang.ref.SoftReference
import java.lang.ref.WeakReference

class CbgTabSVGAParseCompletion(
    adapter: CbgTabAdapter,
    cbgTab: CbgTabAdapter.CbgTabImpl,
    private val svgaPath: String?
) : SVGAParser.ParseCompletion {

    private val adapterWeakReference = WeakReference(adapter)
    private val tabWeakReference = WeakReference(cbgTab)
    /**
     * Tag read at construction; results are applied only if the tab still holds this same object,
     * compared by identity.
     */
    var tag: Any? = cbgTab.tag

    override fun onComplete(entity: SVGAVideoEntity) {
        // The parsed entity is stored softly under its path in the adapter even when the tab
        // itself is gone.
        adapterWeakReference.get()?.let { adapter ->
            svgaPath?.let { path ->
                adapter.svgaPathEntityMap[path] = SoftReference(entity)
            }
            tabWeakReference.get()?.let { tab ->
                if (tab.tag === tag &&
                    adapter.tabManager.contains(tab)
                ) {
                    tab.setSVGAStyle(entity)
                }
            }
        }
    }

    /**
     * On failure, restores the icon, title and color from the tab's current state params, only
     * while the tab is still managed and has a button.
     */
    override fun onError(e: Exception) {
        adapterWeakReference.get()?.let { adapter ->
            tabWeakReference.get()?.let { tab ->
                if (tab.tag === tag &&
                    adapter.tabManager.contains(tab) &&
                    tab.button != null
                ) {
                    tab.cbgTab.stateParam?.let { state ->
                        tab.button?.setIcon(state.iconRes, state.iconUrl)
                        tab.button?.setText(state.title)
                        tab.button?.setTextColor(state.titleColorRes)
                    }
                }
            }
        }
    }
}
