/*
 * Holds one Gson-mapped handling record (operation time, operator uid and a status string) and
 * gives it hand-written value semantics. Each override first asks PatchProxy through the shared
 * changeQuickRedirect; when the returned result is supported, that result is returned and the
 * method's own body is skipped. equals and hashCode use the same three fields, so records that
 * compare equal also hash alike.
 */
package com.netease.gl.serviceim.business.chatroom.model

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util

data class HandleResult(
    @SerializedName("operateTime") var operateTime: Long?,
    @SerializedName("operatorUid") var operatorUid: String?,
    @SerializedName("status") var status: String?) {
    /**
     * Builds the text by appending each field after a label from Util.d, in declaration order, and
     * then a closing parenthesis. Null fields print as "null".
     */
    override fun toString(): String {
        val changeQuickRedirect2 = changeQuickRedirect
        val clsArr2: Array<Class<*>> = arrayOf()
        val clsType2 = String::class.java
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect2, false, 113328, clsArr2, clsType2)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        return Util.d("") + operateTime +
                Util.d("") + operatorUid +
                Util.d("") + status +
                ")"
    }

    override fun hashCode(): Int {
        val changeQuickRedirect2 = changeQuickRedirect
        val clsArr2: Array<Class<*>> = arrayOf()
        val clsType2 = Int::class.java
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect2, false, 113329, clsArr2, clsType2)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        // Uses the usual 31-multiplier fold and counts a null field as 0. For example, all three
        // null gives 0, and only status set gives status.hashCode().
        return ((operateTime?.hashCode() ?: 0) * 31 + (operatorUid?.hashCode() ?: 0)) * 31 + (status?.hashCode() ?: 0)
    }

    override fun equals(other: Any?): Boolean {
        val changeQuickRedirect2 = changeQuickRedirect
        val clsArr2: Array<Class<*>> = arrayOf(Any::class.java)
        val clsType2 = Boolean::class.java
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect2, false, 113330, clsArr2, clsType2)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        if (this === other) return true
        // Anything that is not a HandleResult, including null, is unequal. The field comparisons
        // use ==, so two null values in the same field match.
        if (other !is HandleResult) return false

        return operateTime == other.operateTime
                && operatorUid == other.operatorUid
                && status == other.status
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
