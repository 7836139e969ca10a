/*
 * Replaces the spanned characters with a fixed-size rounded box that has those characters drawn
 * inside it. getSize reserves labelWidth as the span's advance. The layout then calls draw with
 * the pen x and the baseline y, and the box and text are placed at offsets from those two values.
 */
package com.netease.gl.compfeed.widget.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

open class LabelTextSpan(
    val backgroundColor: Int,
    val textColor: Int,
    val cornerRadius: Float,
    val textSize: Float,
    val labelWidth: Float,
    val labelHeight: Float,
    val marginLeft: Float,
    val marginY: Float,
    val paddingX: Float,
    val paddingY: Float,
) : ReplacementSpan() {

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        /**** RobustModify Generate Start ****/
        val patch0 = PatchProxy.proxy(arrayOf<Any?>(canvas, text, start, end, x, top, y, bottom, paint), this, changeQuickRedirect, false, 70015, arrayOf<Class<*>>(Canvas::class.java, CharSequence::class.java, Integer.TYPE, Integer.TYPE, java.lang.Float.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Paint::class.java), java.lang.Void.TYPE)
        if (patch0.isSupported) {
            return
        }
        /**** RobustModify Generate End ****/
        if (text == null) {
            return
        }
        // The box bottom is paddingY + marginY below the baseline. For example, y 100, paddingY −2
        // and marginY 6 give a bottom of 104 and a top of 104 − labelHeight.
        val actualY = y + paddingY + marginY
        val rectF = RectF(x + marginLeft, actualY - labelHeight, x + marginLeft + labelWidth, actualY)
        // The caller's paint is changed: its color and text size stay set after draw returns.
        paint.color = backgroundColor
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint)
        paint.color = textColor
        paint.textSize = textSize
        // The text baseline is y + paddingY, 98 in the example above, so paddingY moves both box
        // and text while marginY moves only the box.
        canvas.drawText(text, start, end, x + marginLeft + paddingX, y + paddingY, paint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int {
        /**** RobustModify Generate Start ****/
        val patch0 = PatchProxy.proxy(arrayOf<Any?>(paint, text, start, end, fm), this, changeQuickRedirect, false, 70014, arrayOf<Class<*>>(Paint::class.java, CharSequence::class.java, Integer.TYPE, Integer.TYPE, Paint.FontMetricsInt::class.java), Integer.TYPE)
        if (patch0.isSupported) {
            return patch0.result as Int
        }
        /**** RobustModify Generate End ****/
        return labelWidth.toInt()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
