/*
 * Lays out children as a ConstraintLayout clipped to a rounded rectangle, and gives that outline
 * an alpha that the platform applies to the elevation shadow. The corner radius is read once at
 * construction, from a dimension resource or from the first styleable attribute. outlineAlpha can
 * be changed later and is read each time the outline is built.
 */
package com.netease.gl.self.ui.view

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.gl.R

/**
 * Description: 带灰色半透明阴影的卡片View
 */

class ShadowCardConstraintLayout @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defAttr) {

    /**
     * The outline provider reads this field whenever it builds the outline. A changed value calls
     * postInvalidate before the new value is stored.
     */
    var outlineAlpha = 0.4f
        set(value) {
            if (field != value) {
                postInvalidate()
            }
            field = value
        }

    init {
        // The resource value is the default, used when no attributes are passed or the attribute
        // is not set.
        var radius = context.resources.getDimensionPixelSize(R.dimen.mine_tab_card_radius)

        attributeSet?.let {
            val ta = context.obtainStyledAttributes(
                attributeSet,
                R.styleable.ShadowCardConstraintLayout
            )
            // 第一个属性：圆角半径
            radius = ta.getDimensionPixelSize(0, radius)
            ta.recycle()
        }

        // Children and background drawn outside the rounded corners are clipped away.
        clipToOutline = true
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                view ?: return
                outline ?: return
                outline.alpha = outlineAlpha
                outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
            }
        }
    }
}
