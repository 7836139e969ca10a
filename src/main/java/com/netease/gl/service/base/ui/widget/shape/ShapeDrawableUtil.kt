/*
 * Turns a view's XML shape attributes into a GradientDrawable in two steps. getShapeAttributes
 * reads the sizes, colors and shape type from a TypedArray into an immutable ShapeAttributes.
 * buildShapeDrawable then maps that value onto a new drawable. The shape views call both, in that
 * order, from their init blocks. Sizes are pixels and colors are ARGB; a zero size counts as
 * unset.
 */
package com.netease.gl.service.base.ui.widget.shape

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import com.netease.gl.modulebase.R

/**
 * Name: ShapeDrawableUtil
 * Comment: 读取形状属性并生成GradientDrawable
 */

@Suppress("unused")
object ShapeDrawableUtil {

    /**
     * Holds the values read by getShapeAttributes. shapeSolidColorStateList is null only when no
     * solid color attribute was given.
     */
    data class ShapeAttributes(
        val shapeCornersRadius: Int,
        val shapeTopLeftRadius: Int,
        val shapeTopRightRadius: Int,
        val shapeBottomLeftRadius: Int,
        val shapeBottomRightRadius: Int,
        @ColorInt val shapeStrokeColor: Int,
        val shapeSolidColorStateList: ColorStateList?,
        val shapeStrokeWidth: Int,
        val shapeType: Int,
        @ColorInt val shapeSolidColor: Int
    )

    /**
     * Creates a new drawable on each call, so views never share mutable drawable state.
     */
    fun buildShapeDrawable(shapeAttributes: ShapeAttributes): GradientDrawable {
        return GradientDrawable().apply {
            shape = shapeAttributes.shapeType
            // A non-zero uniform radius overrides the four corner radii. For example, with corners
            // at 0, top-left at 8 and the rest at 0, the array is [8,8,0,0,0,0,0,0]. It holds x/y
            // radius pairs in the order top-left, top-right, bottom-right, bottom-left.
            if (shapeAttributes.shapeCornersRadius != 0) {
                cornerRadius = shapeAttributes.shapeCornersRadius.toFloat()
            } else {
                cornerRadii = floatArrayOf(
                    shapeAttributes.shapeTopLeftRadius.toFloat(),
                    shapeAttributes.shapeTopLeftRadius.toFloat(),
                    shapeAttributes.shapeTopRightRadius.toFloat(),
                    shapeAttributes.shapeTopRightRadius.toFloat(),
                    shapeAttributes.shapeBottomRightRadius.toFloat(),
                    shapeAttributes.shapeBottomRightRadius.toFloat(),
                    shapeAttributes.shapeBottomLeftRadius.toFloat(),
                    shapeAttributes.shapeBottomLeftRadius.toFloat()
                )
            }
            // The state list is preferred so that state-dependent fills work; the plain color is
            // the fallback, and it is transparent by default.
            if (shapeAttributes.shapeSolidColorStateList == null) {
                setColor(shapeAttributes.shapeSolidColor)
            } else {
                setColor(shapeAttributes.shapeSolidColorStateList)
            }
            // A zero width skips the stroke entirely, so a stroke color set on its own draws
            // nothing.
            if (shapeAttributes.shapeStrokeWidth != 0) {
                setStroke(shapeAttributes.shapeStrokeWidth, shapeAttributes.shapeStrokeColor)
            }
        }
    }

    fun getShapeAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int, styleable: IntArray): ShapeAttributes {
        // Every value is read before recycle(), because the TypedArray must not be used
        // afterwards. The return inside apply exits getShapeAttributes directly.
        context.obtainStyledAttributes(attrs, styleable).apply {
            val cornersRadius = getDimensionPixelSize(R.styleable.ShapeTextView_shape_cornersRadius, 0)
            val topLeftRadius = getDimensionPixelSize(R.styleable.ShapeTextView_shape_topLeftRadius, 0)
            val topRightRadius = getDimensionPixelSize(R.styleable.ShapeTextView_shape_topRightRadius, 0)
            val bottomLeftRadius = getDimensionPixelSize(R.styleable.ShapeTextView_shape_bottomLeftRadius, 0)
            val bottomRightRadius = getDimensionPixelSize(R.styleable.ShapeTextView_shape_bottomRightRadius, 0)
            val shapeType = getInt(R.styleable.ShapeTextView_shape_type, GradientDrawable.RECTANGLE)
            val solidColor = getColor(R.styleable.ShapeTextView_shape_solidColor, Color.TRANSPARENT)
            // This is null when shape_solidColor is absent; a plain color value still yields a
            // one-color list here.
            val solidColorStateList = getColorStateList(R.styleable.ShapeTextView_shape_solidColor)
            val strokeWidth = getDimensionPixelSize(R.styleable.ShapeTextView_shape_strokeWidth, 0)
            val strokeColor = getColor(R.styleable.ShapeTextView_shape_strokeColor, Color.TRANSPARENT)
            recycle()
            return ShapeAttributes(
                cornersRadius, topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius,
                strokeColor,
                solidColorStateList,
                strokeWidth, shapeType, solidColor
            )
        }
    }
}
