/*
 * Carries a creator's fan, play and read counts, and its companion turns a count into a short
 * display string chosen by magnitude. getFormatDataString first hands its argument to PatchProxy
 * along with the companion's changeQuickRedirect field. When the returned proxy reports support,
 * that proxy's result is returned instead of the local formatting.
 */
package com.netease.gl.serviceuser.bean

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Locale

data class CreatorDataEntity(
    val fans: Long,
    val play: Long,
    val read: Long
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // thousand
        const val THOUSAND: Int = 1000
        const val TEN_THOUSAND: Int = 10000
        // hundred thousand
        const val HUNDRED_THOUSAND: Int = 100000
        // hundred million
        const val HUNDRED_MILLION: Int = 100000000

        /**
         * Picks a band by magnitude. Below 1000, including negatives, it prints raw digits. Below
         * 100000 it uses a DecimalFormat. Below 100000000 it divides by TEN_THOUSAND and keeps one
         * decimal. Anything larger is divided by HUNDRED_MILLION and keeps two decimals, so
         * 1234567890 yields 12.34.
         */
        fun getFormatDataString(data: Long): String {
            val patchProxy =
                PatchProxy.proxy(
                    arrayOf(data),
                    this,
                    com.netease.gl.serviceuser.bean.CreatorDataEntity.Companion.changeQuickRedirect,
                    false,
                    123416,
                    arrayOf<Class<*>>(java.lang.Long.TYPE),
                    java.lang.String::class.java
                )
            if (patchProxy!!.isSupported) {
                return patchProxy.result as String
            }
            return when {
                data < com.netease.gl.serviceuser.bean.CreatorDataEntity.Companion.THOUSAND -> data.toString()

                data < com.netease.gl.serviceuser.bean.CreatorDataEntity.Companion.HUNDRED_THOUSAND -> {
                    val formatter = DecimalFormat(Util.d(""))
                    formatter.format(data)
                }

                // For example, 123456 / 10000 is 12.3456, which RoundingMode.DOWN truncates to
                // 12.3. Building the BigDecimal from the double's string keeps it from carrying
                // the double's binary expansion.
                data < com.netease.gl.serviceuser.bean.CreatorDataEntity.Companion.HUNDRED_MILLION -> String.format(
                    Locale.CHINESE,
                    Util.d(""),
                    BigDecimal((data.toDouble() / com.netease.gl.serviceuser.bean.CreatorDataEntity.Companion.TEN_THOUSAND).toString()).setScale(
                        1,
                        RoundingMode.DOWN
                    )
                )

                // [100m, inf.)
                else -> String.format(
                    Locale.CHINESE,
                    Util.d(""),
                    BigDecimal((data.toDouble() / com.netease.gl.serviceuser.bean.CreatorDataEntity.Companion.HUNDRED_MILLION).toString()).setScale(
                        2,
                        RoundingMode.DOWN
                    )
                )
            }
        }
    }
}
