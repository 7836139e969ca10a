/*
 * A pill-shaped tab label that draws its selected state itself, with bold text, a fill color
 * chosen by the caller and a text color chosen by the caller. setSelectedBackgroundColor builds
 * two rounded drawables through getDrawable and joins them with getSelector into a background that
 * follows the selected state. setSelectedTextColor does the same for the text through a color
 * list. Each method shown first asks PatchProxy whether a replacement body is installed, and if
 * one is, it returns that result instead of running the code below.
 */
package com.netease.gl.compfeed.feed.list.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.appcompat.widget.AppCompatTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.modulebase.R

class GameCircleMainPageTabView : AppCompatTextView {

    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    private fun getDrawable(
        radius: Int, fillColor: Int,
        @Px width: Int?, strokeColor: Int?,
    ): GradientDrawable {
        val patch = PatchProxy.proxy(
            arrayOf(radius, fillColor, width, strokeColor),
            this,
            changeQuickRedirect,
            false,
            51034,
            arrayOf(Int::class.java, Int::class.java, Integer::class.java, Integer::class.java),
            GradientDrawable::class.java,
        )
        return if (patch.isSupported) {
            patch.result as GradientDrawable
        } else {
            // A stroke is added only when both width and strokeColor are given. If either is null,
            // the result is a plain filled shape, as the selected drawable is.
            GradientDrawable().apply {
                cornerRadius = radius.toFloat()
                setColor(fillColor)
                if (width != null && strokeColor != null) {
                    setStroke(width, strokeColor)
                }
            }
        }
    }

    private fun getSelector(normalDraw: Drawable, selectedDraw: Drawable): StateListDrawable {
        val patch = PatchProxy.proxy(
            arrayOf(normalDraw, selectedDraw),
            this,
            changeQuickRedirect,
            false,
            51033,
            arrayOf(Drawable::class.java, Drawable::class.java),
            StateListDrawable::class.java,
        )
        return if (patch.isSupported) {
            patch.result as StateListDrawable
        } else {
            StateListDrawable().apply {
                // Order matters here. A StateListDrawable uses the first entry whose states match,
                // and the empty set matches every state, so putting it first would hide the
                // selected drawable.
                addState(intArrayOf(android.R.attr.state_selected), selectedDraw)
                addState(intArrayOf(), normalDraw)
            }
        }
    }

    override fun setSelected(selected: Boolean) {
        val patch = PatchProxy.proxy(
            arrayOf((if (selected) 1 else 0).toByte()),
            this,
            changeQuickRedirect,
            false,
            51035,
            arrayOf(Boolean::class.java),
            Void.TYPE
        )
        if (patch.isSupported) {
            return
        }

        // Bold is toggled only on a real change. Fake bold thickens the glyphs when they are
        // drawn, without swapping the typeface.
        if (isSelected != selected) {
            paint.isFakeBoldText = selected
        }
        // The base call refreshes the drawable state, and that is what switches both the selector
        // background and the text color list built in this class.
        super.setSelected(selected)
    }

    fun setSelectedBackgroundColor(color: Int) {
        val patch = PatchProxy.proxy(
            arrayOf(color),
            this,
            changeQuickRedirect,
            false,
            51032,
            arrayOf(Int::class.java),
            Void.TYPE
        )
        if (patch.isSupported) {
            return
        }

        // Both drawables use a 50dp radius. GradientDrawable caps the radius at half the shorter
        // side, so any tab up to 100dp tall gets fully round ends. The normal state is a filled
        // shape with a 1dp outline, and the selected state is the given color with no outline.
        val normalDraw = getDrawable(
            radius = DisplayUtil.dip2px(context, 50f),
            fillColor = SkinUtils.getColor(context, R.color.gl_color_bg_primary_FFFFFF),
            width = DisplayUtil.dip2px(context, 1f),
            strokeColor = SkinUtils.getColor(context, R.color.gl_color_bg_F9F9F9),
        )
        val selectedDraw = getDrawable(
            radius = DisplayUtil.dip2px(context, 50f),
            fillColor = color,
            width = null,
            strokeColor = null,
        )
        // Every call replaces the whole background, including any background set elsewhere.
        background = getSelector(normalDraw, selectedDraw)
    }

    fun setSelectedTextColor(@ColorInt selectedColor: Int) {
        val patch = PatchProxy.proxy(
            arrayOf(selectedColor),
            this,
            changeQuickRedirect,
            false,
            51036,
            arrayOf(Int::class.java),
            Void.TYPE
        )
        if (patch.isSupported) {
            return
        }

        // A color list picks the first state set that matches, and listing selected and
        // not-selected explicitly covers every state. The normal color is read from the skin once
        // here and stays fixed in the list until this method runs again.
        val states = arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf(-android.R.attr.state_selected))
        val normalColor = SkinUtils.getColor(context, R.color.gl_color_text_333440)
        setTextColor(ColorStateList(states, intArrayOf(selectedColor, normalColor)))
    }

    companion object {
        /**
         * Shared by every PatchProxy.proxy call in this class.
         */
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
