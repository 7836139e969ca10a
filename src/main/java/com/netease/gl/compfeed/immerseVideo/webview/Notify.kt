/*
 * Notify pairs an optional NotifyType with an optional NotifyData and overrides toString, hashCode
 * and equals. Each override first asks PatchProxy whether the static changeQuickRedirect handles
 * the call, and only otherwise computes its own value from the two properties.
 */
package com.netease.gl.compfeed.immerseVideo.webview

import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

data class Notify(
    val type: NotifyType? = null,
    val data: NotifyData? = null,
) {
    companion object {
        /**
         * Shared by every Notify instance; while it stays null, the three overrides below skip
         * PatchProxy entirely.
         */
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

    }

    override fun toString(): String {
        if (changeQuickRedirect != null) {
            val result =
                PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 62801, emptyArray<Class<*>?>(), java.lang.String::class.java)
            if (result.isSupported) {
                return result.result as String
            }
        }
        return ""+Util.d("")+ type+Util.d("")+data+")";
    }

    override fun hashCode(): Int {

        if (changeQuickRedirect != null) {
            val result =
                PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 62802, emptyArray<Class<*>?>(), java.lang.Integer.TYPE)
            if (result.isSupported) {
                return (result.result as java.lang.Integer).toInt()
            }
        }
        // A null property counts as 0, so both null gives 0, and a type hash h with null data
        // gives 31*h.
        var result: Int = type?.hashCode() ?: 0
        result = 31 * result + (
                        data?.hashCode()  ?: 0
                )
        return result

    }

    override fun equals(other: Any?): Boolean {
        if (changeQuickRedirect != null) {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(
                    other
                ), this, changeQuickRedirect, false, 62803, arrayOf<Class<*>>(
                    Any::class.java
                ), java.lang.Boolean.TYPE
            )
            if (result.isSupported) {
                return (result.result as java.lang.Boolean).booleanValue()
            }
        }
        // Identity short-circuits; otherwise both properties must be equal, and two nulls count as
        // equal.
        return if (this === other) true else other is Notify && (
                        type == other.type && data == other.data
                )
    }
}
