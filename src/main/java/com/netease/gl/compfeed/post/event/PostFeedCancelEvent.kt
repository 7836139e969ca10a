/*
 * Builds a fixed JSON string holding the number 40002 and one constant text value under keys from
 * Util.d, unless a Robust patch hooked through changeQuickRedirect returns its own string.
 */
package com.netease.gl.compfeed.post.event

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util
import org.json.JSONObject

class PostFeedCancelEvent {

    fun toWebResultSting(): String {
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, PostFeedCancelEvent.changeQuickRedirect, false, 65730, arrayOfNulls<Class<*>>(0), String::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        } else {
            val result = JSONObject()
            result.put(Util.d(""), 40002)
            result.put(Util.d(""), Util.d(""))

            return result.toString()
        }
    }

    companion object {

        /**
         * Starts as null; a loaded Robust patch may assign it to redirect toWebResultSting.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
