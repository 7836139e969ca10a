/*
 * Describes the screen area a floating window may occupy, including bounds that depend on a point
 * and optional edge insets.
 */
package com.netease.gl.compfeed.widget

import android.graphics.Rect
import androidx.core.graphics.Insets

interface FloatingWindowBounds {
    fun getBounds(): Rect
    fun getVisibleBounds(): Rect
    fun getScreenHeightPx(): Float
    fun getBoundsAt(x: Float, y: Float): Rect
    fun floatingEdgeInset(): Insets?
}
