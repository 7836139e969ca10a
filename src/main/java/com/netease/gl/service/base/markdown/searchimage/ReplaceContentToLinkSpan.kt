/*
 * Draws a fixed replacement string in place of the characters the span covers, as underlined text
 * in a shared link color, centered between the line's top and bottom. getSize reports that
 * string's width so layout reserves exactly that room, and draw then paints it with the given
 * paint, restoring the paint's color and underline flag afterwards. The covered text is neither
 * measured nor drawn. Each PatchProxy check sends the call to an installed patch instead of the
 * local body.
 */
package com.netease.gl.service.base.markdown.searchimage

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Paint.FontMetricsInt
import android.text.style.ReplacementSpan
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.StringDecrept

class ReplaceContentToLinkSpan(private val replaceText: String) : ReplacementSpan() {
    // Baseline that vertically centers the text between top and bottom
    private fun textCenterY(top: Int, bottom: Int, paint: Paint): Float {
        // Example: top 0, bottom 40, ascent -30 and descent 10 give 20 - (-10 + 0.5) = 29.5, so
        // the baseline lands below the middle because ascent is negative. (bottom - top) / 2 is
        // integer division, so an odd height loses its half pixel.
        return if (PatchProxy.isSupport(arrayOf<Any>(top, bottom, paint), this, changeQuickRedirect, false, 88398, arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Paint::class.java), Float::class.javaPrimitiveType)) {
            PatchProxy.accessDispatch(arrayOf<Any>(top, bottom, paint), this, changeQuickRedirect, false, 88398, arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Paint::class.java), Float::class.javaPrimitiveType) as Float
        } else top + (bottom - top) / 2 - ((paint.descent() + paint.ascent()) / 2f + 0.5f)
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        if (PatchProxy.isSupport(arrayOf(canvas, text, start, end, x, top, y, bottom, paint), this, changeQuickRedirect, false, 88397, arrayOf(Canvas::class.java, CharSequence::class.java, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Float::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Paint::class.java),
                        Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(canvas, text, start, end, x, top, y, bottom, paint), this, changeQuickRedirect, false, 88397, arrayOf(Canvas::class.java, CharSequence::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Float::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Paint::class.java), Void.TYPE)
        } else {
            // The paint is shared with the rest of the layout, so color and underline are saved
            // here and put back afterwards; otherwise later text would be drawn link-colored and
            // underlined.
            val oldColor = paint.color
            val oldisUnderline = paint.isUnderlineText
            paint.color = searchLinkColor
            paint.isUnderlineText = true
            // The baseline y passed in is ignored, and textCenterY supplies the vertical position
            // instead.
            val yPos = textCenterY(top, bottom, paint)
            canvas.drawText(replaceText, 0, replaceText.length, x, yPos, paint)
            paint.color = oldColor
            paint.isUnderlineText = oldisUnderline
        }
    }

    /**
     * The width is rounded to the nearest pixel, so 52.6 becomes 53. fm is left untouched, so the
     * line height comes from the surrounding text.
     */
    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: FontMetricsInt?): Int {
        return if (PatchProxy.isSupport(arrayOf(paint, text, start, end, fm), this, changeQuickRedirect, false, 88396, arrayOf(Paint::class.java, CharSequence::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, FontMetricsInt::class.java), Int::class.javaPrimitiveType)) {
            PatchProxy.accessDispatch(arrayOf(paint, text, start, end, fm), this, changeQuickRedirect, false, 88396, arrayOf(Paint::class.java, CharSequence::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, FontMetricsInt::class.java), Int::class.javaPrimitiveType) as Int
        } else (paint.measureText(replaceText) + 0.5f).toInt()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Parsed once for the class and shared by every span instance.
         */
        private val searchLinkColor = Color.parseColor(StringDecrept.de(""))
    }

}
