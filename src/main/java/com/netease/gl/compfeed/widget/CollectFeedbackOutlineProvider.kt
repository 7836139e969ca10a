package com.netease.gl.compfeed.widget

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * ViewOutlineProvider that clips the view to a rounded rect inset horizontally,
 * so the elevation shadow follows that rect.
 */
internal class CollectFeedbackOutlineProvider(
    private val horizontalInset: Int,
    private val cornerRadius: Float
) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        val right = view.width - horizontalInset
        // The outline is left unset when the insets leave no width or the view has no size yet.
        // For example, width 18px with inset 9px gives right 9, which is not greater than 9.
        if (right > horizontalInset && view.height > 0) {
            outline.setRoundRect(horizontalInset, 0, right, view.height, cornerRadius)
        }
    }
}
