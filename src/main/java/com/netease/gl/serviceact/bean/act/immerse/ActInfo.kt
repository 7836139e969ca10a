/*
 * Describes one activity: its ids, an integer type, a painted-egg flag and nullable start and end
 * times. Equality, hashing and text form are hand-written, and two getters return the times with 0
 * in place of null. A Gson TypeToken in the companion lets callers parse a JSON array into
 * List<ActInfo>. Every method and the token's getter first call PatchProxy with the shared
 * changeQuickRedirect, and return the patch's result when one applies.
 */
package com.netease.gl.serviceact.bean.act.immerse

import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util

data class ActInfo(val actId: String?,
                   val asId: String?,
                   val asType: Int = 0,
                   val paintedEgg: Boolean = false,
                   val startTime: Long?,
                   val endTime: Long?) {
    override fun equals(other: Any?): Boolean {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(other),
            this, changeQuickRedirect,
             false, 99924, arrayOf<Class<*>>(Any::class.java), java.lang.Boolean.TYPE)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        if (this === other) return true
        if (other !is ActInfo) return false

        // All six fields must match; the nullable times compare by value, and null equals only
        // null.
        return actId == other.actId && asId == other.asId && asType == other.asType && paintedEgg == other.paintedEgg
                && startTime == other.startTime && endTime == other.endTime
    }

    /**
     * The explicit JVM name keeps this separate from the property's own getEndTime, which returns
     * a nullable Long.
     */
    @JvmName("getEndTimeCompat")
    fun getEndTimeCompat(): Long {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(),
            this, changeQuickRedirect,
             false, 99919, arrayOf<Class<*>>(), java.lang.Long.TYPE)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Long
        }
        // A missing end time becomes 0L, so callers cannot tell null from an actual 0; for
        // example, 1500 stays 1500.
        return endTime?.toLong() ?: 0L
    }

    @JvmName("getStartTimeCompat")
    fun getStartTimeCompat(): Long {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(),
            this, changeQuickRedirect,
             false, 99918, arrayOf<Class<*>>(), java.lang.Long.TYPE)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Long
        }
        // Same rule as the end time: null yields 0L.
        return startTime?.toLong() ?: 0L
    }

    override fun hashCode(): Int {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(),
            this, changeQuickRedirect,
             false, 99923, arrayOf<Class<*>>(), Integer.TYPE)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }
        // Each field is folded in with multiplier 31, in declaration order, and null fields add 0.
        // For example, with every nullable field null, asType 0 and paintedEgg false, the result
        // goes 0, 0, 0, 1237, 38347, 1188757.
        var result = actId?.hashCode() ?: 0
        result = 31 * result + (asId?.hashCode() ?: 0)
        result = 31 * result + asType.hashCode()
        // On the JVM, Boolean hashes to 1231 for true and 1237 for false.
        result = 31 * result + paintedEgg.hashCode()
        result = 31 * result + (startTime?.hashCode() ?: 0)
        result = 31 * result + (endTime?.hashCode() ?: 0)
        return result
    }

     override fun toString(): String {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 99922, arrayOf<Class<*>>(), String::class.java)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as String
        } else Util.d("") + actId + Util.d("") + asId + Util.d("") + asType + Util.d("") + paintedEgg + Util.d("") + startTime + Util.d("") + endTime + ")"
    }

/**
 * The companion is named explicitly, so Java code reaches it as ActInfo.Companion.
 */
companion object Companion {
            // Set by the Robust hot-patch runtime
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The anonymous subclass records the full generic type List<ActInfo>, which Gson needs in
         * order to build typed lists; it is created once, when the companion is initialised.
         */
        val LIST_TYPE_TOKEN: TypeToken<List<ActInfo>> = object: TypeToken<List<ActInfo>>() {
        }
            get(){
                // A patch may supply a different token; otherwise the stored one is returned.
                val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 99925, arrayOf<Class<*>>(), TypeToken::class.java)
                if (patchProxyResult.isSupported) {
                    @Suppress("UNCHECKED_CAST")
                    return patchProxyResult.result as TypeToken<List<ActInfo>>
                }
                return field
            }
    }
}
