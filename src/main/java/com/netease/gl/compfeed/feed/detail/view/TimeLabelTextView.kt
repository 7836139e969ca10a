/*
 * Shows a label for a timestamp based on whether it falls today, yesterday or earlier in the
 * device's default time zone. setTimestamp calls getTimeLabel, which compares calendar days
 * through isSameDay, and writes the result as the view's text. In the layout editor, init applies
 * the current time so the preview has content.
 */
package com.netease.gl.compfeed.feed.detail.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util

import java.util.Calendar
import java.util.Date

/**
 * 时间标签
 */
class TimeLabelTextView @JvmOverloads constructor(context: Context, set: AttributeSet? = null,
                                                  defStyleAttr: Int = android.R.attr.textViewStyle) : TextView(context, set, defStyleAttr) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        // isInEditMode is true only in layout tools, so this never runs on a device.
        if (isInEditMode) {
            setTimestamp(System.currentTimeMillis())
        }
    }

    /**
     * 按时间戳是否为今天、昨天或更早返回对应的标签
     */
    private fun getTimeLabel(timestamp: Long): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(java.lang.Long.valueOf(timestamp)), this, changeQuickRedirect, false, 39363, arrayOf<Class<*>>(java.lang.Long.TYPE), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        // Calendar.getInstance uses the default time zone, so day boundaries follow the device's
        // zone rather than UTC.
        val cal = Calendar.getInstance()
        cal.time = Date(timestamp)
        val todayCal = Calendar.getInstance()
        val yesterdayCal = Calendar.getInstance()
        // Adding -1 to DAY_OF_YEAR rolls the year when needed: on 1 January, yesterdayCal becomes
        // 31 December of the previous year.
        yesterdayCal.add(Calendar.DAY_OF_YEAR, -1)

        // Today is checked before yesterday. Future timestamps on later days, and anything older
        // than yesterday, fall into the else branch.
        return when {
            // Each branch's label comes from Util.d called with that branch's own argument.
            isSameDay(cal, todayCal) -> Util.d("")
            isSameDay(cal, yesterdayCal) -> Util.d("")
            else -> Util.d("")
        }
    }

    /**
     * 通过两个Calendar判断是否同一天
     */
    private fun isSameDay(cal1: Calendar, cal2: Calendar): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(cal1, cal2), this, changeQuickRedirect, false, 39364, arrayOf<Class<*>>(Calendar::class.java, Calendar::class.java), java.lang.Boolean.TYPE)
        return if (result.isSupported) {
            // Both the year and the day of the year must match; day 45 of one year otherwise
            // equals day 45 of any other year.
            result.result as Boolean
        } else cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)

    }

    /**
     * 根据时间戳设置时间标签
     */
    fun setTimestamp(timestamp: Long) {
        if (PatchProxy.proxy(arrayOf<Any>(java.lang.Long.valueOf(timestamp)), this, changeQuickRedirect, false, 39362, arrayOf<Class<*>>(java.lang.Long.TYPE), Void.TYPE).isSupported) {
            return
        }
        // Assigns the TextView text directly, so it should be called on the UI thread.
        text = getTimeLabel(timestamp)
    }

}
