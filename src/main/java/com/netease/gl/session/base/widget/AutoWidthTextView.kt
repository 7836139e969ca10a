/*
 * Breaks text into lines by summing each character's width from the view's paint against the width
 * left inside the padding, then keeps at most maxLines lines and edits the end of the kept text.
 * splitText reads measuredWidth, so it gives useful lines only after the view is measured. Before
 * that the width is zero or negative, and every character ends up on its own line. The result is
 * returned, not applied to the view.
 */
package com.netease.gl.session.base.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log

import androidx.appcompat.widget.AppCompatTextView

import com.netease.xcrash.Util

//按可用宽度逐字符换行，并限制最大行数
class AutoWidthTextView : AppCompatTextView {
    private fun getSingleCharWidth(singleText: Char): Float {
        val floatResult: FloatArray = floatArrayOf(0f)
        // Measures one char at a time, so each half of a surrogate pair is measured separately.
        this.paint.getTextWidths(charArrayOf(singleText), 0, 1, floatResult)
        return floatResult[0]
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) :
            super(context, attributeSet)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    fun splitText(charSequence: CharSequence): String {
        if (TextUtils.isEmpty(charSequence)) {
            return ""
        }
        val lineWordList: MutableList<StringBuilder> = mutableListOf()
        val measuredWidth = measuredWidth
        //计算需要扣除文字的宽度
        val paddingLeft = paddingLeft
        val paddingRight = paddingRight
        //可用于文字的宽度
        val maxWidth = measuredWidth - paddingLeft - paddingRight - 0
        //当前width
        var singleLineWidth = 0.0
        //当前文本
        var singleText = StringBuilder()
        //文本源数据
        val text: CharSequence = charSequence

        var index = 0
        while (index < text.length) {
            val char = text[index]
            Log.e(Util.d(""), "$char${Util.d("")}" + index)
            val singleCharWidth: Float = getSingleCharWidth(char);
            singleLineWidth += singleCharWidth
            // The continue skips index++, so the overflowing character is measured again on the
            // fresh line. The non-empty check lets a character wider than maxWidth sit alone on a
            // line instead of looping forever.
            if (singleLineWidth > maxWidth && singleText.isNotEmpty()) {
                // Each closed line gets the Util.d string appended, but the final line gets
                // nothing appended.
                lineWordList.add(singleText.append(Util.d("")))
                singleLineWidth = 0.0
                singleText = StringBuilder()
                //当前字符放到下一行重新计算
                continue
            }
            singleText.append(char)
            // The last line is added only once its last character is taken.
            if (index == text.length - 1) {
                lineWordList.add(singleText)
            }
            index++
        }

        val stringBuilder = StringBuilder()
        val maxLines = maxLines
        // For example, 5 lines with maxLines 3 keeps the first 3.
        val needCompute = lineWordList.size > maxLines
        val resultList = if (needCompute) {
            //字符串范围是左闭右开：[0,maxLines)
            lineWordList.subList(0, maxLines)
        } else {
            lineWordList
        }
        resultList.forEach {
            stringBuilder.append(it)
        }
        if (needCompute) {
            val lastAppendSize = stringBuilder.length
            //替换倒数第二个字符
            stringBuilder.replace(lastAppendSize - 3 + 1, lastAppendSize - 1, Util.d(""))
        }
        return stringBuilder.toString()
    }

}
