/*
 * NotifyOpenWebviewPage wraps a mutable list of Notify entries, and its value methods follow the
 * list's contents. As in Notify, each method defers to PatchProxy whenever the static
 * changeQuickRedirect is set and the proxy reports the call as supported.
 */
package com.netease.gl.compfeed.immerseVideo.webview

import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

data class NotifyOpenWebviewPage @JvmOverloads constructor(
    val notifyList: MutableList<Notify> = ArrayList()
){
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

    }

    override fun toString(): String {
        if (changeQuickRedirect != null) {
            val result =
                PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 62806, emptyArray<Class<*>?>(), java.lang.String::class.java)
            if (result.isSupported) {
                return result.result as String
            }
        }
        return ""+Util.d("")+notifyList+")";
    }

    override fun hashCode(): Int {

        if (changeQuickRedirect != null) {
            val result =
                PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 62807, emptyArray<Class<*>?>(), java.lang.Integer.TYPE)
            if (result.isSupported) {
                return (result.result as java.lang.Integer).toInt()
            }
        }
        var result: Int = 0

        // Because result starts at 0, this equals notifyList.hashCode(), so an empty list yields
        // 1; the value changes whenever entries are added or removed.
        result = 31 * result + notifyList.hashCode()
        
        return result

    }

    override fun equals(other: Any?): Boolean {
        if (changeQuickRedirect != null) {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(
                    other
                ), this, changeQuickRedirect, false, 62808, arrayOf<Class<*>>(
                    Any::class.java
                ), java.lang.Boolean.TYPE
            )
            if (result.isSupported) {
                return (result.result as java.lang.Boolean).booleanValue()
            }
        }
        // List equality compares entries pairwise in order through Notify.equals, so the same
        // entries in another order are not equal.
        return if (this === other) true else other is NotifyOpenWebviewPage && (
                        notifyList == other.notifyList
                )
    }
}
