/*
 * Shortens text whose ChineseCharUtil length exceeds a limit by cutting characters off its end and
 * appending a marker from Util.d.
 */
package com.netease.gl.service.base.ui.helper

import com.netease.gl.glbase.util.ChineseCharUtil
import com.netease.xcrash.Util

object ChineseTextUtil {
    /**
     * 控制文本长度，超长时截断并追加结尾标记
     */
    @JvmOverloads
    fun formatTextLength(text: String?, maxLength: Int, lengthIncludeEllipsis: Boolean = true): String {
        // Null becomes an empty string.
        if (text.isNullOrBlank() || ChineseCharUtil.getLength(text) <= maxLength) return text ?: ""
        // Reserves one length unit for the appended marker.
        val tarLength = if (lengthIncludeEllipsis) maxLength - 1 else maxLength
        var newText: String = text
        do {
            // For example, with maxLength 5 and 20 characters, the first pass keeps 10 characters
            // and each later pass drops one more.
            newText = newText.substring(0, Math.min(maxLength * 2, newText.length - 1))
        } while (ChineseCharUtil.getLength(newText) > tarLength)
        return newText + Util.d("")
    }
}
