/*
 * Turns a collect count into display text, moving from a prompt string to the plain number and
 * then to a one-decimal ten-thousand unit as the count grows.
 */
package com.netease.gl.compfeed.collect

import android.content.Context
import com.netease.gl.compfeed.R
import java.util.Locale

object CollectCountFormatter {

    private const val TEN_THOUSAND = 10000

    /**
     * <=0 显示 favorite_add 文案；<10000 显示原数字；>=10000 显示 "%.1f" + ten_thousand1 文案。
     */
    @JvmStatic
    fun formatCount(context: Context, count: Int): String {
        // For example, 9999 prints as "9999", while 12345 becomes 12345 / 10000.0 = 1.2345,
        // printed as "1.2" followed by the ten_thousand1 string.
        return when {
            count <= 0 -> context.getString(R.string.favorite_add)
            count < TEN_THOUSAND -> count.toString()
            else -> String.format(
                Locale.CHINA,
                "%.1f%s",
                count / TEN_THOUSAND.toDouble(),
                context.getString(R.string.ten_thousand1)
            )
        }
    }
}
