/*
 * TaskCenterData implements NotifyData, so it can travel as the data of a Notify, and holds four
 * optional values: squareId, actId, appKey and visible. Its toString, hashCode and equals use all
 * four in declaration order. Each of them first gives PatchProxy the chance to answer when
 * changeQuickRedirect is set.
 */
package com.netease.gl.compfeed.immerseVideo.webview

import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

data class TaskCenterData(
    val squareId: String? = null,
    val actId: String? = null,
    val appKey: String? = null,
    val visible: Boolean? = null,
) : NotifyData {
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

    }

    override fun toString(): String {
        if (changeQuickRedirect != null) {
            val result =
                PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 62820, emptyArray<Class<*>?>(), java.lang.String::class.java)
            if (result.isSupported) {
                return result.result as String
            }
        }
        // Each value is preceded by a Util.d result, and the text ends with a closing parenthesis.
        return ""+Util.d("")+squareId+Util.d("")+actId+Util.d("")+appKey+Util.d("")+visible+")";
    }

    override fun hashCode(): Int {

        if (changeQuickRedirect != null) {
            val result =
                PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 62821, emptyArray<Class<*>?>(), java.lang.Integer.TYPE)
            if (result.isSupported) {
                return (result.result as java.lang.Integer).toInt()
            }
        }
        // Fields are folded in declaration order with multiplier 31 and null as 0; with only
        // visible = true, the first three steps stay 0 and the last gives 31*0 + 1231 = 1231.
        var result: Int = squareId?.hashCode()  ?: 0
        result = 31 * result + (actId?.hashCode()  ?: 0)
        result = 31 * result + (appKey?.hashCode()  ?: 0)
        result = 31 * result + (visible?.hashCode()  ?: 0)
        return result

    }
    override fun equals(other: Any?): Boolean {
        if (changeQuickRedirect != null) {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(
                    other
                ), this, changeQuickRedirect, false, 62822, arrayOf<Class<*>>(
                    Any::class.java
                ), java.lang.Boolean.TYPE
            )
            if (result.isSupported) {
                return (result.result as java.lang.Boolean).booleanValue()
            }
        }
        // visible is a nullable Boolean, so null, false and true are three distinct values in this
        // comparison.
        return if (this === other) true else other is TaskCenterData && (
                        squareId == other.squareId && actId == other.actId && appKey == other.appKey && visible == other.visible
                )
    }
}
