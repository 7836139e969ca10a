/*
 * A ConstraintLayout whose background is built once at construction: shape attributes are read
 * from XML against the ShapeConstraintLayout styleable and turned into a GradientDrawable.
 */
package com.netease.gl.service.base.ui.widget.shape

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.gl.modulebase.R

/**
 * Name: ShapeConstraintLayout
 * Comment: 约束布局，背景交给由形状属性生成的GradientDrawable实现
 */

class ShapeConstraintLayout
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val shapeAttributes: ShapeDrawableUtil.ShapeAttributes

    init {
        shapeAttributes = ShapeDrawableUtil.getShapeAttributes(
            context, attrs, defStyleAttr, R.styleable.ShapeConstraintLayout
        )
        // This replaces any android:background from XML, which the superclass constructor applied
        // before this init block runs.
        background = ShapeDrawableUtil.buildShapeDrawable(shapeAttributes)
    }
}
