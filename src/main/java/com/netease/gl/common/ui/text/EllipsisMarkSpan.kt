package com.netease.gl.common.ui.text

import android.graphics.Color
import android.text.TextPaint
import android.text.style.BackgroundColorSpan

/**
 * Marks a text range that may be shortened so the whole text fits on one line.
 */
class EllipsisMarkSpan @JvmOverloads constructor(
    val minWidth: Int = 0
) : BackgroundColorSpan(Color.BLACK) {

    override fun updateDrawState(textPaint: TextPaint) {
        // Leaves the paint unchanged so no background is drawn
    }
}
