/*
 * Provides a TextView that mirrors its visibility onto a sibling view in the same parent, chosen
 * by the relative_id attribute. With relative_rule 1 the sibling takes the inverse state, and with
 * any other rule it takes the same value. The sibling is found through the parent each time
 * visibility is set.
 */
package com.netease.gl.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.netease.gl.im.R

class VisibilityRelativeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr), IVisibilityRelativeVIew {
    var relativeId = -1
    var relativeRule = 0

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.VisibilityRelative,
            defStyleAttr,
            0
        )
        // The -1 default stands for no link, which the getter's greater-than-zero check rejects.
        relativeId =
            typedArray.getResourceId(R.styleable.VisibilityRelative_relative_id, -1)
        relativeRule = typedArray.getInt(R.styleable.VisibilityRelative_relative_rule, 0)
    }

    val view: View?
        get() {
            // Returns null when detached from a ViewGroup or unlinked, so visibility changes then
            // affect only this view.
            if (relativeId > 0) {
                val p = parent
                if (p is ViewGroup) {
                    val pg: ViewGroup = p as ViewGroup
                    return pg.findViewById(relativeId)
                }
            }
            return null
        }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        view?.let {
            // Rule 1: the related view takes the opposite visibility
            if (relativeRule == 1) {
                // VISIBLE here gives the sibling INVISIBLE. Any other value, such as GONE, gives
                // the sibling VISIBLE.
                it.visibility = if (visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
            } else {
                it.visibility = visibility
            }
        }
    }
}
