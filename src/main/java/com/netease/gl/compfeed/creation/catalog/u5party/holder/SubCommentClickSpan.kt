/*
 * Makes a text span that opens the holder's sub-comment dialog when tapped, drawn in the given
 * colour with no underline.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.holder

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class SubCommentClickSpan(private val textColor: Int, private val holder: MapCommentHolder) : ClickableSpan() {

    override fun onClick(widget: View) {
        holder.popupSubCommentDialog();
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = textColor
        ds.isUnderlineText = false
    }
}
