/*
 * Holds an item type with its payload and overrides equality, hashing and the text form so both
 * fields take part. Each override first defers to PatchProxy and uses its result when isSupported
 * is true.
 */
package com.netease.gl.compfeed.cclive.adapter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

data class DisplayItem(val type: Int, val data: Any) {
    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 15323, arrayOf(Any::class.java), java.lang.Boolean.TYPE)
        return if (result.isSupported) {
            (result.result as Boolean)
        } else when {
            this === other -> true
            other !is DisplayItem -> false
            type != other.type -> false
            // The payload is compared with its own equals, so two items match only when type and
            // payload both match.
            data != other.data -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15322, arrayOf<Class<*>>(), Integer.TYPE)
        // Combined as type * 31 + data hash; for example type 2 with a data hash of 5 gives 67,
        // consistent with equals since both use the same fields.
        return if (result.isSupported) {
            (result.result as Int)
        } else type.hashCode() * 31 + data.hashCode()
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15321, arrayOf<Class<*>>(), String::class.java)
        // The local text joins Util.d pieces with type, data and a closing parenthesis.
        return if (result.isSupported) {
            result.result as String
        } else Util.d("") + type + Util.d("") + data + ")"
    }

    companion object {
        /**
         * Redirect
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
