/*
 * Shortens text until its width, measured with a Paint, fits a pixel budget. It removes characters
 * one at a time from a chosen index range and puts a fill string where the first one was taken
 * out. The single-text form measures again after each removal and can report which original
 * indices it dropped through an optional two-slot array. The two-text form splits one budget
 * between two strings and then calls the single-text form once for each.
 */
package com.netease.gl.compfeed.search.helper

import android.graphics.Paint
import com.netease.xcrash.Util

object TextEllipsisHelper {
    /**
     * @param text 排版对象
     * @param maxWidth 最大宽度
     * @param ellipsisRangeStart 可消除范围
     * @param ellipsisRangeEnd
     * @param ellipsisOrder trueasc，false:desc
     * @param ellipsis 消除成功后用來做補空的文本
     * @param actualEllipsisRange 实际的消除范围
     */
    @JvmStatic
    fun getAppropriateWidthText(
        paint: Paint,
        text: String?,
        maxWidth: Int,
        ellipsisRangeStart: Int = -1,
        ellipsisRangeEnd: Int = -1,
        ellipsisOrder: Boolean = false,
        ellipsis: String = Util.d(""),
        actualEllipsisRange: IntArray? = null
    ): String {
        // The optional array must hold at least two slots. Every return path writes both slots,
        // and -1, -1 means nothing was removed.
        if (text.isNullOrEmpty() || maxWidth <= 0) {
            if (actualEllipsisRange != null) {
                actualEllipsisRange[0] = -1
                actualEllipsisRange[1] = -1
            }
            return ""
        }
        var outText = text;
        // A bound outside the text falls back to the whole text: start 0, end length - 1.
        val minEllipsisIdx: Int = if (ellipsisRangeStart in 0 until text.length) {
            ellipsisRangeStart
        } else {
            0
        }
        val maxEllipsisIdx: Int = if (ellipsisRangeEnd in 0 until text.length) {
            ellipsisRangeEnd
        } else {
            text.length - 1
        }
        // This compares the raw arguments, not the clamped bounds. So the default -1, -1 passes,
        // while start 5 with end -1 returns the text untouched.
        if (ellipsisRangeStart > ellipsisRangeEnd) {
            if (actualEllipsisRange != null) {
                actualEllipsisRange[0] = -1
                actualEllipsisRange[1] = -1
            }
            return outText
        }
        val builder = StringBuilder(text)
        var curDeleteIdx = -1
        var isAppendEllipsis = false
        while (paint.measureText(
                builder.toString()
            ) > maxWidth
        ) {
            var newDeleteIdx = -1;
            // When ellipsisOrder is false, removal starts at the low bound and moves right. When
            // it is true, removal starts at the high bound and moves left, and the fill string
            // moves left ahead of it.
            if (!ellipsisOrder) {
                //desc
                if (curDeleteIdx == -1) {
                    newDeleteIdx = minEllipsisIdx
                } else {
                    newDeleteIdx = curDeleteIdx + 1
                }
            } else {
                //asc
                if (curDeleteIdx == -1) {
                    newDeleteIdx = maxEllipsisIdx
                } else {
                    newDeleteIdx = curDeleteIdx - 1
                }
            }
            // Once the range is used up the loop stops, even if the text is still wider than
            // maxWidth.
            if (newDeleteIdx < minEllipsisIdx || newDeleteIdx > maxEllipsisIdx) {
                break
            }
            curDeleteIdx = newDeleteIdx
            // curDeleteIdx counts positions in the original text. When moving right, the fill
            // string sits before the next character, so this offset turns curDeleteIdx into a
            // builder index. Example: "abcdef" with low bound 1 and fill "..." first becomes
            // "a...cdef". The next curDeleteIdx is 2, giving 2 + (3 - 1) = 4, which is the 'c'.
            val realIndex: Int = if (isAppendEllipsis && !ellipsisOrder) {
                curDeleteIdx + (ellipsis.length - (curDeleteIdx - minEllipsisIdx))
            } else {
                curDeleteIdx
            }
            builder.deleteCharAt(realIndex)
            if (!isAppendEllipsis) {
                //添加替代
                builder.insert(realIndex, ellipsis);
                isAppendEllipsis = true;
            }
        }
        if (actualEllipsisRange != null) {
            if (curDeleteIdx == -1) {
                //无需改变宽度
                actualEllipsisRange[0] = -1
                actualEllipsisRange[1] = -1
            } else {
                if (!ellipsisOrder) {
                    actualEllipsisRange[0] = minEllipsisIdx
                    actualEllipsisRange[1] = curDeleteIdx
                } else {
                    actualEllipsisRange[0] = curDeleteIdx
                    actualEllipsisRange[1] = maxEllipsisIdx
                }
            }
        }
        outText = builder.toString()
        return outText
    }

    /**
     * Fits two texts drawn side by side (each with its own paint) into maxWidth: when both fit they
     * are returned as they are; otherwise the second keeps its width down to minSecondWidth, the
     * first gets the rest (at least minFirstWidth), and each is shortened with the single-text form.
     * Returns [first, second], or null when maxWidth leaves no room.
     */
    @JvmStatic
    fun getAppropriateWidthText(
        firstPaint: Paint,
        secondPaint: Paint,
        firstText: String?,
        secondText: String?,
        maxWidth: Int,
        minFirstWidth: Int,
        minSecondWidth: Int,
        ellipsis: String?,
        ellipsisOrder: Boolean
    ): Array<String?>? {
        if (maxWidth <= 0) return null
        val first = firstText.orEmpty()
        val second = secondText.orEmpty()
        val firstWidth = firstPaint.measureText(first)
        val secondWidth = secondPaint.measureText(second)
        if (firstWidth + secondWidth <= maxWidth) return arrayOf(first, second)
        // The second text keeps its own width, capped at what the first leaves, but not below
        // minSecondWidth. Example: maxWidth 100, widths 80 and 50, minSecondWidth 30 gives min(50,
        // max(30, 20)) = 30.
        val secondMax = minOf(secondWidth.toInt(), maxOf(minSecondWidth, maxWidth - firstWidth.toInt()))
        // Continuing the example, minFirstWidth 20 gives max(20, 70) = 70, which leaves 30 for the
        // second text. A larger minFirstWidth shrinks the second text's share, and a share of zero
        // or less makes the second text "".
        val firstMax = maxOf(minFirstWidth, maxWidth - secondMax)
        val fill = ellipsis ?: Util.d("")
        // Neither call passes a range, so each text can lose characters starting from its first
        // index.
        return arrayOf(
            getAppropriateWidthText(firstPaint, first, firstMax, ellipsisOrder = ellipsisOrder, ellipsis = fill),
            getAppropriateWidthText(secondPaint, second, maxWidth - firstMax, ellipsisOrder = ellipsisOrder, ellipsis = fill)
        )
    }
}
