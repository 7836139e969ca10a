/*
 * Restores the emoji image to full opacity once its fade-in animation finishes.
 */
package com.netease.gl.session.base.widget

import android.widget.ImageView

class EmojiFadeInEndRunnable(private val emojiView: ImageView) :Runnable {
    override fun run() {
        emojiView.alpha=1f
    }
}
