/*
 * Runs once on the next global layout: it unregisters itself, then asks the fragment's toolbar
 * helper, if present, for an update.
 */
package com.netease.gl.selfv2

import android.view.View
import android.view.ViewTreeObserver

class DoOnceOnGlobalLayoutListener(
    private val view: View,
    private val fragment: SelfFragmentV2
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        fragment.toolbarHelper?.requestUpdate(0)
    }
}
