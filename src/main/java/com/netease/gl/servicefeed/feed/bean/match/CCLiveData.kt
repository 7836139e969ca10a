/*
 * Holds a Gson-mapped live entry made of a type, a value and a start/end time window, and checks
 * whether that entry is usable now or at a given time. Both isValid overloads run the same three
 * tests. The type must equal one of two strings returned by Util.d, the value must be non-empty,
 * and the time must fall strictly inside the window. equals and hashCode cover all four fields.
 */
package com.netease.gl.servicefeed.feed.bean.match

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

data class CCLiveData(
    @field:SerializedName("liveType")
    val liveType: String? = null,
    @field:SerializedName("liveVal")
    val liveVal: String? = null,
    @field:SerializedName("startTime")
    val startTime: Long = 0,
    @field:SerializedName("endTime")
    val endTime: Long = 0,
) {

    companion object {
        const val LIVE_TYPE_CC_ID = "CCID"
        const val LIVE_TYPE_CONFIG_ID = "CONFIG_ID"
    }

    fun isValid(): Boolean {
        val isTypeValid = liveType == Util.d("") || liveType == Util.d("")
        val isValValid = !liveVal.isNullOrEmpty()
        val now = System.currentTimeMillis()
        // The bounds are strict. With startTime 100 and endTime 200, a time of 100 or 200 fails
        // and 150 passes; a window left at its defaults (both 0) always fails.
        val isTimeValid = startTime < endTime && now > startTime && now < endTime
        return isTypeValid && isValValid && isTimeValid
    }

    /**
     * Runs the same tests as isValid() but takes the clock from the caller, so the result is fixed
     * for a given instant.
     */
    fun isValid(currentTime: Long): Boolean {
        val isTypeValid = liveType == Util.d("") || liveType == Util.d("")
        val isValValid = !liveVal.isNullOrEmpty()
        val isTimeValid = startTime < endTime && currentTime > startTime && currentTime < endTime
        return isTypeValid && isValValid && isTimeValid
    }

    override fun toString(): String {
        return Util.d("") + liveType +
                Util.d("") + liveVal +
                Util.d("") + startTime +
                Util.d("") + endTime + ")"
    }

    /**
     * Compares field by field in declaration order, and the first field that differs returns
     * false.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is CCLiveData -> false
            liveType != other.liveType -> false
            liveVal != other.liveVal -> false
            startTime != other.startTime -> false
            endTime != other.endTime -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        // A null string adds 0, and each later field multiplies the running value by 31 before
        // adding its own hash.
        var result = liveType?.hashCode() ?: 0
        result = 31 * result + (liveVal?.hashCode() ?: 0)
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        return result
    }
}
