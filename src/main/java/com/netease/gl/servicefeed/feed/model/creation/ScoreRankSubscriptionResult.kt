/*
 * Holds two mutable Boolean flags of a subscription result. hashCode and toString first ask
 * PatchProxy through the shared changeQuickRedirect and return its value when supported. equals
 * compares the fields directly.
 */
package com.netease.gl.servicefeed.feed.model.creation

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

data class ScoreRankSubscriptionResult(
    var result: Boolean,
    var state: Boolean
) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            // Because both fields are var, changing one after insertion into a hash-based set or
            // map changes the hash.
            other is ScoreRankSubscriptionResult -> this.result == other.result && this.state == other.state
            else -> false
        }
    }

    override fun hashCode(): Int {
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 105147, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
        return if (proxyResult.isSupported) {
            proxyResult.result as Int
        } else {
            // For example, result=true and state=false give 1231*31+1237 = 39398, using the JVM
            // Boolean hashes 1231 and 1237.
            this.result.hashCode() * 31 + this.state.hashCode()
        }
    }

    override fun toString(): String {
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 105146, arrayOf<Class<*>>(), String::class.java)
        return if (proxyResult.isSupported) {
            proxyResult.result as String
        } else {
            Util.d("") + this.result + Util.d("") + this.state + ")"
        }
    }
}
