/*
 * Makes the owning bubble VISIBLE on the first global layout after it is registered, then removes
 * itself so it acts only once. SelfPageBubbleTipView registers it after setting the arrow and text
 * margins.
 */
package com.netease.gl.self.ui.view

import android.view.View
import android.view.ViewTreeObserver
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SetVisibleOnGlobalLayoutListener constructor(private val owner: SelfPageBubbleTipView) :
    ViewTreeObserver.OnGlobalLayoutListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun onGlobalLayout() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 84097, arrayOf(), Void.TYPE).isSupported) return
        owner.viewTreeObserver.removeOnGlobalLayoutListener(this)
        owner.visibility = View.VISIBLE
    }
}
