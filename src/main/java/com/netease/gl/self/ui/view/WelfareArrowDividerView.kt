/*
 * Draws a horizontal divider near the bottom of the view, with an upward chevron whose apex sits
 * at arrowPosition. All four strokes share one paint, and the dividerSize and dividerColor setters
 * keep its width and color current. The size setters ignore negative values, and every accepted
 * change redraws the view.
 */
package com.netease.gl.self.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.netease.xcrash.Util
import com.netease.gl.glbase.ui.util.DisplayUtil
import kotlin.math.max
import kotlin.math.min

/**
 * Description: 带箭头的分割线
 */

class WelfareArrowDividerView : View {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(
        context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Treated as an x coordinate in the parent, because onDraw subtracts left. For example, left
     * 100 and arrowPosition 160 put the apex at x 60 in the view.
     */
    var arrowPosition = 0
        set(value) {
            if (value < 0) return
            field = value
            invalidate()
        }

    private val paint = Paint()

    private val path = Path()

    var dividerSize = DisplayUtil.dp2px(context, 0.5f)
        set(value) {
            if (value < 0) return
            paint.strokeWidth = value.toFloat()
            field = value
            invalidate()
        }

    var arrowHeight = DisplayUtil.dp2px(context, 4f)
        set(value) {
            if (value < 0) return
            field = value
            invalidate()
        }

    var arrowWidth = DisplayUtil.dp2px(context, 8f)
        set(value) {
            if (value < 0) return
            field = value
            invalidate()
        }

    var dividerColor = Color.parseColor(Util.d(""))
        set(value) {
            paint.color = value
            field = value
            invalidate()
        }

    /**
     * Property initializers do not run the setters, so the paint gets its starting width and color
     * here.
     */
    init {
        paint.isAntiAlias = true
        paint.strokeWidth = dividerSize.toFloat()
        paint.color = dividerColor
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        path.reset()
        val middleX = (arrowPosition - left).toFloat()
        val arrowLeftX = middleX - arrowWidth / 2f
        val arrowRightX = middleX + arrowWidth / 2f
        // The line sits dividerSize above the bottom edge, and the apex sits arrowHeight above the
        // bottom. In a 20 px tall view with a 2 px line and a 4 px arrow, the line is at y 18 and
        // the apex at y 16.
        val arrowMiddleY = height.toFloat() - dividerSize
        val arrowTopY = height.toFloat() - arrowHeight

        // Spans from x 0 to the left foot of the arrow. If the arrow lies left of the view, min
        // makes both ends equal and nothing visible is drawn.
        canvas.drawLine(
            min(0F, arrowLeftX),
            arrowMiddleY,
            arrowLeftX,
            arrowMiddleY,
            paint
        )
        canvas.drawLine(
            arrowLeftX,
            arrowMiddleY,
            middleX,
            arrowTopY,
            paint
        )
        canvas.drawLine(
            middleX,
            arrowTopY,
            arrowRightX,
            arrowMiddleY,
            paint
        )
        // Mirrors the left segment. It runs to the right edge, or collapses to a point when the
        // arrow's right foot lies past the view width.
        canvas.drawLine(
            arrowRightX,
            arrowMiddleY,
            max(arrowRightX, width.toFloat()),
            arrowMiddleY,
            paint
        )
    }
}
