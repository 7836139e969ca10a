/*
 * A LinearLayout that reads shape attributes against its own styleable at construction and sets
 * the resulting GradientDrawable as its background.
 */
package com.netease.gl.service.base.ui.widget.shape

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.netease.gl.modulebase.R

/**
 * Name: ShapeLinearLayout
 * Comment: 线性布局，背景交给由形状属性生成的GradientDrawable实现
 */

class ShapeLinearLayout
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val shapeAttributes: ShapeDrawableUtil.ShapeAttributes

    init {
        shapeAttributes = ShapeDrawableUtil.getShapeAttributes(
            context, attrs, defStyleAttr, R.styleable.ShapeLinearLayout
        )
        // This overrides any android:background from XML, which the superclass constructor had
        // already applied.
        background = ShapeDrawableUtil.buildShapeDrawable(shapeAttributes)
    }
}
