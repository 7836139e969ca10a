/*
 * Gives a view a rounded-rectangle outline that spans its full bounds, which the framework can use
 * for shadows and, when clipToOutline is on, for clipping.
 */
package com.netease.gl.compfeed.game.discovery.view.banner

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CardBlurOutlineProvider(private val cornerRadius: Float) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        if (PatchProxy.proxy(
                arrayOf<Any>(view, outline),
                this,
                changeQuickRedirect,
                false,
                56065,
                arrayOf(View::class.java, Outline::class.java),
                Void.TYPE
            ).isSupported) {
            return
        }
        // Width and height are read on every call, so the outline follows size changes once it is
        // invalidated; a cornerRadius of 0 gives a plain rectangle.
        outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
