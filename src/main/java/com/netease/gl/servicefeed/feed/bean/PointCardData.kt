/*
 * Builds display text from nullable points and month-card hours, using fallback strings for
 * missing values and choosing the hours format by the tenths digit.
 */
package com.netease.gl.servicefeed.feed.bean

import com.netease.xcrash.Util
import java.util.Locale

data class PointCardData(
        private val ecardPoints: Int?,
        private val monthCardHours: String?
) {
    fun getPointCardText(): String {
        // A null point count gives the fallback string instead of the text "null".
        return ecardPoints?.toString() ?: Util.d("")
    }

    fun getMonthCardHoursText(): String {
        return (monthCardHours.isNullOrEmpty()).let {
            if (it) {
                Util.d("")
            } else {
                try {
                    val monthCardHoursValue = monthCardHours?.toFloat()
                    // Example: "2.5" gives 25 rem 10 = 5, so the second format; "3" or "3.05"
                    // gives 0. Digits past the tenths are ignored.
                    val dotNumber = monthCardHours?.toFloat()?.times(10)?.toInt()?.rem(10) ?: 0
                    // whole numbers and numbers with a fractional part use different formats
                    if (dotNumber == 0) {
                        String.format(Locale.US, Util.d(""), monthCardHoursValue)
                    } else {
                        String.format(Locale.US, Util.d(""), monthCardHoursValue)
                    }
                } catch (e: NumberFormatException) {
                    Util.d("")
                }
            }
        }
    }
}
