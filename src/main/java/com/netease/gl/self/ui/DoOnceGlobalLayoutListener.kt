/*
 * Global-layout callback that acts only once: on the first layout pass after it is registered, it
 * unregisters itself and asks the fragment's toolbar helper, if one exists, to refresh.
 */
package com.netease.gl.self.ui

import android.view.View
import android.view.ViewTreeObserver
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DoOnceGlobalLayoutListener(private val view: View, private val fragment: SelfFragmentV1) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // When the Robust patch proxy reports the call as supported, a patch has handled it and
        // the body below is skipped.
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 83384, arrayOfNulls(
                0), Void.TYPE).isSupported) {
            return
        }
        // This is removed before the update, so later layout passes, including any that the update
        // causes, do not call it again.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        fragment.toolbarHelper?.requestUpdate(0)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
