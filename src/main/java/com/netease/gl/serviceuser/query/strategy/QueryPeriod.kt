/*
 * Wraps a duration in milliseconds as a value type and offers four preset periods through
 * companion getters. The getters, toString and hashCode each ask PatchProxy first, using the
 * shared changeQuickRedirect and a numeric id of their own, and return a supported patched result
 * unchanged. Otherwise they fall back to local logic. Equality and hashing depend only on timeMs.
 */
package com.netease.gl.serviceuser.query.strategy

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util

/**
 * 查询周期，timeMs 为毫秒数；各方法先经 PatchProxy 尝试补丁实现，补丁不支持时执行原有逻辑
 */
data class QueryPeriod(val timeMs: Long) {
    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The presets are built once. On the unpatched path the getters hand out these same
         * objects, so all callers share them.
         */
        private val NONE_PERIOD = QueryPeriod(0)

        private val SHORT_PERIOD = QueryPeriod(80)

        private val MIDDLE_PERIOD = QueryPeriod(100)

        private val LONG_PERIOD = QueryPeriod(200)

        /**
         * With no supported patch, NONE yields the 0 ms instance, and SHORT, MIDDLE and LONG yield
         * the 80, 100 and 200 ms instances. A patched result is cast to QueryPeriod, so a patch
         * that returns any other type throws ClassCastException.
         */
        val NONE: QueryPeriod
            get() {
                val patchRedirect = QueryPeriod.changeQuickRedirect
                val clazz = QueryPeriod::class.java
                val clsArr = emptyArray<Class<*>>()
                val patchRedirect2 = false
                val objArr = emptyArray<Any?>()
                val `this`: Any? = this
                val patch: PatchProxyResult = PatchProxy.proxy(objArr, `this`, patchRedirect, patchRedirect2, 124463, clsArr, clazz)
                return if (patch.isSupported) patch.result as QueryPeriod else NONE_PERIOD
            }

        val SHORT: QueryPeriod
            get() {
                val patchRedirect = QueryPeriod.changeQuickRedirect
                val clazz = QueryPeriod::class.java
                val clsArr = emptyArray<Class<*>>()
                val patchRedirect2 = false
                val objArr = emptyArray<Any?>()
                val `this`: Any? = this
                val patch: PatchProxyResult = PatchProxy.proxy(objArr, `this`, patchRedirect, patchRedirect2, 124464, clsArr, clazz)
                return if (patch.isSupported) patch.result as QueryPeriod else SHORT_PERIOD
            }

        val MIDDLE: QueryPeriod
            get() {
                val patchRedirect = QueryPeriod.changeQuickRedirect
                val clazz = QueryPeriod::class.java
                val clsArr = emptyArray<Class<*>>()
                val patchRedirect2 = false
                val objArr = emptyArray<Any?>()
                val `this`: Any? = this
                val patch: PatchProxyResult = PatchProxy.proxy(objArr, `this`, patchRedirect, patchRedirect2, 124465, clsArr, clazz)
                return if (patch.isSupported) patch.result as QueryPeriod else MIDDLE_PERIOD
            }

        val LONG: QueryPeriod
            get() {
                val patchRedirect = QueryPeriod.changeQuickRedirect
                val clazz = QueryPeriod::class.java
                val clsArr = emptyArray<Class<*>>()
                val patchRedirect2 = false
                val objArr = emptyArray<Any?>()
                val `this`: Any? = this
                val patch: PatchProxyResult = PatchProxy.proxy(objArr, `this`, patchRedirect, patchRedirect2, 124466, clsArr, clazz)
                return if (patch.isSupported) patch.result as QueryPeriod else LONG_PERIOD
            }
    }

    override fun toString(): String {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 124461, arrayOf<Class<*>>(), String::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String
        }
        // Appends timeMs and a closing parenthesis to the prefix returned by Util.d.
        return Util.d("") + timeMs + ")"
    }

    override fun hashCode(): Int {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 124462, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }
        return timeMs.hashCode()
    }

    /**
     * No PatchProxy lookup happens here. QueryPeriod(80) equals SHORT on the unpatched path
     * because only timeMs is compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QueryPeriod) return false

        return timeMs == other.timeMs
    }
}
