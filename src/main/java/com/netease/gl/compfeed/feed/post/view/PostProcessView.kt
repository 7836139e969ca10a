/*
 * Draws a circular progress indicator: a base ring, an inner filled disc, then an arc starting at
 * the top whose sweep is progress out of max. The style is fixed to STROKE, so the arc is drawn as
 * an outline; FILL would draw a pie wedge. The progress setter clamps the value and schedules a
 * redraw. The centred percentage text is drawn only when textIsVisibility is on.
 */
package com.netease.gl.compfeed.feed.post.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.xcrash.Util

class PostProcessView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {


    /**
     * 画笔对象
     */
    private val paint = Paint()


    /**
     * 最大进度
     */
    private val max: Int = 10000

    /**
     * 进度文字的颜色
     */
    private val textColor: Int = -0xff0100
    /**
     * 当前进度的值以及样式
     */
    private val textSize: Float = DisplayUtil.px2sp(context, 20f).toFloat()
    private val textIsVisibility = false
    private val circleColor: Int = 0
    private val ringColor: Int = 0
    private val progressColor: Int = Color.parseColor(Util.d(""))

    private val style: Int = STROKE
    /**
     * This is 2dp in pixels, and it is used as the stroke width of both the ring and the arc.
     */
    private val ringWidth: Int = DisplayUtil.dip2px(context, 2f).toInt()

    init {
        paint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Both centre coordinates come from width, so the circle's size and position follow the
        // view's width.
        val centre = width / 2 // 获取圆心的x坐标
        // Integer math: with a width of 100px and a ringWidth of 6px, the centre is 50 and the
        // radius is 47, so a stroke centred on the radius spans 44 to 50 and stays inside the
        // view.
        val radius = centre - ringWidth / 2// 圆环的半径
        paint.strokeWidth = ringWidth.toFloat() // 设置圆环的宽度
        paint.color = ringColor // 设置圆环的颜色
        paint.style = Paint.Style.STROKE // 设置空心
        canvas.drawCircle(centre.toFloat(), centre.toFloat(), radius.toFloat(), paint) // 画出圆环

        paint.color = circleColor
        paint.style = Paint.Style.FILL
        // The disc radius, centre minus ringWidth, ends at the ring's inner edge, which is 44 in
        // the example above.
        canvas.drawCircle(centre.toFloat(), centre.toFloat(), centre - ringWidth.toFloat(), paint)

        paint.strokeWidth = ringWidth.toFloat() // 设置圆环的宽度
        paint.color = progressColor // 设置进度的颜色
        // The oval uses the ring's radius, so the progress arc lies exactly over the base ring.
        val oval = RectF(
            (centre - radius).toFloat(),
            (centre - radius).toFloat(),
            (centre + radius).toFloat(),
            (centre + radius).toFloat()
        ) // 用于定义的圆弧的形状和大小的界限

        when (style) {
            STROKE -> {
                paint.style = Paint.Style.STROKE
                // Minus 90 degrees is twelve o'clock; a progress of 2500 gives a sweep of 360
                // times 2500 over 10000, which is a 90 degree quarter turn clockwise.
                canvas.drawArc(oval, -90f, 360 * progress.toFloat() / max, false, paint) // 根据进度画圆弧
            }

            FILL -> {
                paint.style = Paint.Style.FILL_AND_STROKE
                // In FILL style nothing is drawn for zero progress.
                if (progress != 0)
                    canvas.drawArc(oval, -90f, 360 * progress.toFloat() / max, true, paint) // 根据进度画圆弧
            }
        }

        if (textIsVisibility) {
            paint.strokeWidth = 0f
            paint.color = textColor
            paint.textSize = textSize
            paint.typeface = Typeface.DEFAULT_BOLD // 设置字体
            // For example, 2500 over 10000 times 100 gives 25.
            val percent = (progress.toFloat() / max.toFloat() * 100).toInt()  // 中间的进度百分比，先转换成float在进行除法运算，不然都为0

            val text = percent.toString()
            val textWidth: Float = paint.measureText(text)

            // Measuring the text centres it horizontally, and a baseline half the text size below
            // the centre roughly centres it vertically.
            canvas.drawText(
                text, centre - textWidth / 2, centre + textSize / 2f, paint
            ) // 画出进度百分比

        }
    }

    /**
     * 当前进度
     */
    @get:Synchronized
    @set:Synchronized
    var progress: Int = 0
        get() = field
        set(progress) {
            // A negative value throws an exception and leaves the stored progress unchanged.
            if (progress < 0) {
                throw IllegalArgumentException(Util.d("").toString())
            }

            var value = progress
            // Values above max are clamped, so 12000 is stored as 10000 and draws a full circle.
            if (value > max) {
                value = max
            }

            if (value <= max) {
                field = value
                // postInvalidate lets the setter be called from any thread, and the synchronized
                // accessors lock on the view while reading or writing.
                postInvalidate()
            }

        }



    companion object {

        const val STROKE = 0
        const val FILL = 1
    }

}
