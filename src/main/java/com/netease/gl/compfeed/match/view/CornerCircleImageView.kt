/*
 * Draws a circle image with a round notch cut out of its bottom-right corner. Each draw rebuilds a
 * clip path from the view's rectangle plus a circle, clips the canvas to it, and then lets the
 * parent class draw the image. The notch radius starts at 7.5dp rounded to whole pixels, and
 * setCornerCircleRadius replaces it and redraws.
 */
package com.netease.gl.compfeed.match.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import com.netease.gl.service.base.widget.CircleImageView
import kotlin.math.roundToInt

class CornerCircleImageView @JvmOverloads public constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : CircleImageView(context, attrs, defStyleAttr) {

    /**
     * At a density of 2, 7.5dp is 15px, so the default radius is 15f.
     */
    private var cornerRadius = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 7.5f, Resources.getSystem().displayMetrics
    ).roundToInt().toFloat()

    private val clipPath = Path()

    public override fun onDraw(canvas: Canvas) {
        // The path object is reused on every draw, so it must be cleared or the shapes would pile
        // up.
        clipPath.reset()
        // Under even-odd filling, the part where the circle overlaps the rectangle counts as
        // outside, so that area is left undrawn.
        clipPath.fillType = Path.FillType.EVEN_ODD
        // The circle's centre is pushed 1.5dp outward past the inset corner. With a width of
        // 100px, a radius of 15 and a density of 2, the centre x is 100 - 15 + 3 = 88.
        clipPath.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        // Cut a circle out of the bottom-right corner
        clipPath.addCircle(width.toFloat() - cornerRadius + TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1.5f, Resources.getSystem().displayMetrics
            ).roundToInt(),
            height.toFloat() - cornerRadius + TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1.5f, Resources.getSystem().displayMetrics
            ).roundToInt(),
            cornerRadius,
            Path.Direction.CCW)

        // Saving and restoring limits the clip to this view's own drawing.
        canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restore()
    }

    fun setCornerCircleRadius(radius: Float) {
        this.cornerRadius = radius
        invalidate()
    }
}
