/*
 * Builds the same fixed JSON shape as PostFeedCancelEvent, with 40002 and one constant text value
 * under keys from Util.d, unless a Robust patch set through changeQuickRedirect returns its own
 * string.
 */
package com.netease.gl.compfeed.post.event

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util
import org.json.JSONObject

class SyncThirdCancelEvent {

    fun toWebResultSting(): String {
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, SyncThirdCancelEvent.changeQuickRedirect, false, 65732, arrayOfNulls<Class<*>>(0), String::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        } else {
            val json = JSONObject()
            json.put(Util.d(""), 40002)
            json.put(Util.d(""), Util.d(""))
            return json.toString()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
