/*
 * Rounds an ImageView's corners by clipping it to a rounded-rectangle outline.
 */
package com.netease.gl.compfeed.aiassistant.image

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView

/**
 * 给 image 设置圆角（默认 20dp）。
 */
internal fun applyRoundedOutline(imageView: ImageView, radiusDp: Int = 20) {
    // Without clipToOutline the outline shapes only the shadow, and the content would still draw
    // square corners.
    imageView.clipToOutline = true
    imageView.outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // Converted from dp to pixels on each outline query; for example, 20dp at density 3
            // gives 60px.
            val radius = radiusDp * view.resources.displayMetrics.density
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
}
