/*
 * Holds the result of a square red packet action and turns it into a JSON string for a web page,
 * with a code, a message and, when an amount is set, an extra object that holds the amount; an
 * unset code is sent as 40002.
 */
package com.netease.gl.servicefeed.feed.event.event

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util
import org.json.JSONObject

class SquareRedPacketResultEvent {
    companion object {
        const val REQUEST_CODE = 12345

        const val UNKNOWN_CODE = -1

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Starts at UNKNOWN_CODE until a caller sets it, and toWebResultSting treats that value as
     * unknown.
     */
    var code: Int = UNKNOWN_CODE
    var message: String? = ""
    var amount: String? = null

    fun toWebResultSting(): String {
        // If a patch redirect supports this call, its string is returned and the JSON below is not
        // built.
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 104241, arrayOfNulls<Class<*>>(0), String::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        val result = JSONObject()
        // code 未知时使用 40002
        result.put(Util.d(""), if (this.code == UNKNOWN_CODE) 40002 else this.code)
        // With an unknown code, this.message is ignored and a fixed string is sent instead, so a
        // message set without a code is dropped.
        result.put(Util.d(""), if (this.code == UNKNOWN_CODE) Util.d("") else this.message)
        // A null or empty amount leaves out the extra object entirely.
        if (!this.amount.isNullOrEmpty()) {
            val extra = JSONObject()
            extra.put(Util.d(""), amount)
            result.put(Util.d(""), extra)
        }
        return result.toString()
    }
}
