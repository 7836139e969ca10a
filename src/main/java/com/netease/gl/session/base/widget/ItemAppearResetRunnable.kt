/*
 * Resets a view to full opacity and normal scale, for use as an animation end action.
 */
package com.netease.gl.session.base.widget

import android.view.View

class ItemAppearResetRunnable(private val view: View):Runnable {
    override fun run() {
        view.apply {
            alpha = 1f
            scaleX = 1f
            scaleY = 1f
        }
    }
}
