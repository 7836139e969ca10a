/*
 * A TextView whose background is a generated GradientDrawable and whose fill can be changed at
 * runtime. The drawable is kept in a field, so later color changes act on the same instance the
 * view is drawing.
 */
package com.netease.gl.service.base.ui.widget.shape

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.ColorInt
import com.netease.gl.modulebase.R

/**
 * Name: ShapeTextView
 * Comment: 背景为由形状属性生成的GradientDrawable的TextView
 */

@Suppress("unused")
@SuppressLint("AppCompatCustomView")
class ShapeTextView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    TextView(context, attrs, defStyleAttr) {

    private val shapeAttributes: ShapeDrawableUtil.ShapeAttributes
    private val shapeDrawable: GradientDrawable

    init {
        shapeAttributes = ShapeDrawableUtil.getShapeAttributes(
            context, attrs, defStyleAttr, R.styleable.ShapeTextView
        )
        shapeDrawable = ShapeDrawableUtil.buildShapeDrawable(shapeAttributes)
        background = shapeDrawable
    }

    // Replaces the fill from XML, including any color state list, with a single color. The
    // drawable invalidates itself, so callers need no extra invalidate call.
    fun setShapeSolidColor(@ColorInt color: Int) {
        shapeDrawable.setColor(color)
    }

}
