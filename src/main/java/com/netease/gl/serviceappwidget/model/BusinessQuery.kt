/*
 * Identifies one business query by placeholder id, business key and fId, all non-null strings,
 * with value equality over those three. Each override and the companion's type-token getter first
 * tries PatchProxy under its own id and falls back to its own body when the result is not
 * supported. The companion keeps a single Gson TypeToken for List<BusinessQuery> so callers can
 * deserialize JSON arrays of queries.
 */
package com.netease.gl.serviceappwidget.model

import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util

data class BusinessQuery constructor(
    val placeholderId: String,
    val businessKey: String,
    val fId: String,
){

    override fun toString(): String {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            101696,
            arrayOf<Class<*>>(),
            String::class.java
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String
        }
        return "${Util.d("")}$placeholderId${Util.d("")}$businessKey${Util.d("")}$fId)"
    }

    override fun hashCode(): Int {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            101697,
            arrayOf<Class<*>>(),
            Int::class.javaPrimitiveType
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }
        // All three fields are non-null, so no null guards are needed: result = 31 * (31 *
        // h(placeholderId) + h(businessKey)) + h(fId), with Int wraparound.
        return run {
            var result = placeholderId.hashCode()
            result = 31 * result + businessKey.hashCode()
            result = 31 * result + fId.hashCode()
            result
        }
    }

    override fun equals(other: Any?): Boolean {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other),this,changeQuickRedirect,false,101698,arrayOf<Class<*>>(Any::class.java),Boolean::class.javaPrimitiveType)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        return run {
            if (this === other) return true
            if (other !is BusinessQuery) return false
            // Returns false at the first differing field; the comparison order affects only how
            // soon it stops, not the result.
            if (placeholderId != other.placeholderId) return false
            if (businessKey != other.businessKey) return false
            if (fId != other.fId) return false
            return true
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun getListTypeToken(): TypeToken<List<BusinessQuery>> {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                101699,
                arrayOf<Class<*>>(),
                TypeToken::class.java
            )
            if (patchProxyResult.isSupported) {
                // The cast is unchecked because the patch result comes back as Any, typed only by
                // the raw TypeToken class passed above.
                return patchProxyResult.result as TypeToken<List<BusinessQuery>>
            }
            return listTypeToken
        }

        /**
         * The anonymous subclass lets Gson capture the full generic type List<BusinessQuery>. It
         * is built once when the companion initializes, and the same instance is returned on every
         * unpatched call.
         */
        private val listTypeToken: TypeToken<List<BusinessQuery>> = object : TypeToken<List<BusinessQuery>>() {}

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
