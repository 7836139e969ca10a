/*
 * Formats counts for display: values below 10000 stay plain digits, and larger ones are divided by
 * 10000, passed through a lazily built DecimalFormat and followed by the ten_thousand1 string
 * resource.
 */
package com.netease.gl.service.base.ui.extra.format

import com.netease.gl.modulebase.R
import com.netease.gl.service.base.base.ContextProvider
import com.netease.xcrash.Util
import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * 1万及以上按"万"为单位显示，1万以下直接显示数字
 */
class SquareGroupNumberFormat : IUserProfileNumberFormat {
    /**
     * Built on the first formatted value and then reused by this instance.
     */
    private val roundFormat by lazy {
        DecimalFormat(Util.d(""))
    }

    override fun formatValue(value: Long): String {
        return formatValue(value, false)
    }

    override fun formatValue(value: Long, isNeedThousandSeparator: Boolean): String {
        if (!isNeedFormat(value)) return value.toString()
        // Double division keeps the fraction, so 25000 becomes 2.5 before roundFormat formats it.
        return "${roundFormat.format(BigDecimal(value / 10000.0))}${
            ContextProvider.globalContext.getString(
                R.string.ten_thousand1
            )
        }"
    }

    override fun isNeedFormat(value: Long): Boolean {
        // The threshold is inclusive, so 9999 prints as "9999" and 10000 is scaled.
        return value >= 10000
    }
}
