/*
 * Marks text as clickable without restyling it: a click is only reported to ViewClickTracker, and
 * the span carries a line count and an optional type value.
 */
package com.netease.gl.common.ui.text

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import tracking.ViewClickTracker

class EllipsisSpan @JvmOverloads constructor(
    val lineCount: Int = 0,
    val ellipsisType: String? = null,
) : ClickableSpan() {

    companion object {

        const val ELLIPSIS_TYPE_KEEP_TAIL = "ELLIPSIS_TYPE_KEEP_TAIL"
    }

    override fun onClick(widget: View) {
        ViewClickTracker.trackClick(widget)
    }

    // Keeps the text paint unchanged: no link color and no underline.
    override fun updateDrawState(ds: TextPaint) {
    }
}
