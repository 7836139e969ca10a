/*
 * A ConstraintLayout clips its children to a rounded rectangle with a 12dp radius. Its outline
 * ends 4dp above the real bottom edge, and the outline alpha of 0.4 makes the shadow drawn from it
 * lighter.
 */
package com.netease.gl.compfeed.group.view

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider

import androidx.constraintlayout.widget.ConstraintLayout

import com.netease.gl.glbase.ui.util.DisplayUtil

class GroupShadowConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        val radius = DisplayUtil.dip2px(context, 12f)
        // Shortens the outline at the bottom: on a 200px-tall view with 4dp equal to 12px, the
        // outline stops at 188px.
        val bottomShadowMargin = DisplayUtil.dip2px(context, 4f)
        clipToOutline = true
        outlineProvider =

            object : ViewOutlineProvider() {
                override fun getOutline(view: View?, outline: Outline?) {
                    if (view != null && outline != null) {
                        // Only the shadow is made partly see-through, and the view's content is
                        // not affected.
                        outline.alpha = 0.4f
                        outline.setRoundRect(
                            0,
                            0,
                            view.width,
                            view.height - bottomShadowMargin,
                            radius.toFloat()
                        )
                    }
                }
            }
    }
}
