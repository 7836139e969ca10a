/*
 * Describes one countdown window read by Gson: start and end date strings, text and link pairs for
 * the before, today and common states, a day colour, and five mutable extra fields. Date strings
 * become numeric times through CountdownHelper.getTimeFromDateString, and isValid uses them to
 * test whether a given time lies inside the window, which is the test CountdownConfig uses to pick
 * an entity. Each method first defers to PatchProxy.proxy and returns its result when isSupported
 * is set. Because the class implements Serializable, instances can go through Java serialization.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.model

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CountdownHelper
import com.netease.xcrash.Util

import java.io.Serializable

data class CountdownEntity(@SerializedName("startTime") val startTime: String?, @SerializedName("endTime") val endTime: String?, @SerializedName("countDownBeforeText") val beforeText: String?, @SerializedName("countDownBeforeUrl") val beforeUrl: String?, @SerializedName("countDownTodayText") val todayText: String?, @SerializedName("countDownTodayUrl") val todayUrl: String?, @SerializedName("commomText") val commonText: String?, @SerializedName("commomUrl") val commonUrl: String?, @SerializedName("dayColor") val dayColor: String?, var subTitle: String? = null, var actionUrl: String? = null, var id: String? = null, var name: String? = null, var type: String? = null) : Serializable {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Converts startTime on every call without caching, returning whatever getTimeFromDateString
     * gives for this string, null included.
     */
    fun getStartTimeStamp(): Long {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 46512, arrayOf<Class<*>?>(), Long::class.javaPrimitiveType)
        return if (result.isSupported) {
            result.result as Long
        } else {
            CountdownHelper.getTimeFromDateString(this.startTime)
        }
    }

    /**
     * Applies the same uncached conversion to endTime.
     */
    fun getEndTimeStamp(): Long {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 46513, arrayOf<Class<*>?>(), Long::class.javaPrimitiveType)
        return if (result.isSupported) {
            result.result as Long
        } else {
            CountdownHelper.getTimeFromDateString(this.endTime)
        }
    }

    /**
     * True when commonText or commonUrl is non-null and non-empty, so null and "" count as absent
     * while a blank string such as " " still counts as present.
     */
    fun isCommonState(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 46515, arrayOf<Class<*>?>(), Boolean::class.javaPrimitiveType)
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            (this.commonText?.isNotEmpty() == true) || (this.commonUrl?.isNotEmpty() == true)
        }
    }

    /**
     * Parses both bounds again on each call and checks start <= time <= end with both ends
     * inclusive. With a parsed start of 100 and end of 200, the times 100 and 200 pass while 99
     * and 201 fail. If the parsed end is before the start, no time passes.
     */
    fun isValid(time: Long): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(time), this, changeQuickRedirect, false, 46514, arrayOf<Class<*>?>(Long::class.javaPrimitiveType), Boolean::class.javaPrimitiveType)
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            val startTimeStamp = CountdownHelper.getTimeFromDateString(this.startTime)
            val endTimeStamp = CountdownHelper.getTimeFromDateString(this.endTime)
            startTimeStamp <= time && time <= endTimeStamp
        }
    }

    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 46520, arrayOf<Class<*>?>(Any::class.java), Boolean::class.javaPrimitiveType)
        return if (result.isSupported) {
            result.result as Boolean
        } else if (this === other) {
            true
        } else if (other !is CountdownEntity) {
            false
        } else {
            // Compares all fourteen properties, including the var fields, so setting subTitle,
            // actionUrl, id, name or type later changes whether two entities are equal.
            if ((this.startTime != other.startTime) || (this.endTime != other.endTime) || (this.beforeText != other.beforeText) || (this.beforeUrl != other.beforeUrl) || (this.todayText != other.todayText) || (this.todayUrl != other.todayUrl) || (this.commonText != other.commonText) || (this.commonUrl != other.commonUrl) || (this.dayColor != other.dayColor) || (this.subTitle != other.subTitle) || (this.actionUrl != other.actionUrl) || (this.id != other.id) || (this.name != other.name) || (this.type != other.type)) {
                return false
            }
            return true
        }
    }

    /**
     * Combines the fourteen properties in declaration order with factor 31, with null fields
     * adding 0. Because the var fields take part, changing one after the entity is stored in a
     * hash-based collection leaves it filed under a stale hash.
     */
    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 46519, arrayOf<Class<*>?>(), Int::class.javaPrimitiveType)
        return if (result.isSupported) {
            result.result as Int
        } else {
            (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (startTime?.hashCode() ?: 0) + (endTime?.hashCode() ?: 0)) + (beforeText?.hashCode() ?: 0)) + (beforeUrl?.hashCode() ?: 0)) + (todayText?.hashCode() ?: 0)) + (todayUrl?.hashCode() ?: 0)) + (commonText?.hashCode() ?: 0)) + (commonUrl?.hashCode() ?: 0)) + (dayColor?.hashCode() ?: 0)) + (subTitle?.hashCode() ?: 0)) + (actionUrl?.hashCode() ?: 0)) + (id?.hashCode() ?: 0)) + (name?.hashCode() ?: 0)) + (type?.hashCode() ?: 0))
        }
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 46518, arrayOf<Class<*>?>(), String::class.java)
        return if (result.isSupported) {
            result.result as String
        } else {
            // Interleaves strings from Util.d with each of the fourteen properties in declaration
            // order and ends with ")".
            Util.d("") + startTime + Util.d("") + endTime + Util.d("") + beforeText + Util.d("") + beforeUrl + Util.d("") + todayText + Util.d("") + todayUrl + Util.d("") + commonText + Util.d("") + commonUrl + Util.d("") + dayColor + Util.d("") + subTitle + Util.d("") + actionUrl + Util.d("") + id + Util.d("") + name + Util.d("") + type + ")"
        }
    }
}
