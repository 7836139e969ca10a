/*
 * Holds one account entry with five fields, plus a shared Gson TypeToken for reading lists of
 * them. The token getter and the overridden equals, hashCode and toString each call
 * PatchProxy.proxy with changeQuickRedirect first. When the returned result is supported, they
 * return its value; otherwise they run their own body. changeQuickRedirect is one companion field
 * shared by every instance, so assigning it affects all four methods at once.
 */
package com.netease.gl.servicefeed.feed.model.creation

import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

data class SchemeAccount(
    val accountUid: String,
    val active: Boolean,
    val id: String,
    val label: String,
    val squareId: String
) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * The anonymous subclass keeps the full generic type List<SchemeAccount> readable at
         * runtime for Gson. It is created once and kept in the backing field that the getter falls
         * back to.
         */
        val listTypeToken: TypeToken<List<SchemeAccount>> = object : TypeToken<List<SchemeAccount>>() {}
            get() {
                val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 105143, arrayOf<Class<*>>(), TypeToken::class.java)
                return if (result.isSupported) {
                    // This cast checks only the TypeToken class, not its element type.
                    result.result as TypeToken<List<SchemeAccount>>
                } else {
                    field
                }
            }
    }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 105142, arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            when {
                this === other -> true
                // All five fields must match. Null or any other type falls through to false.
                other is SchemeAccount -> this.accountUid == other.accountUid && this.active == other.active && this.id == other.id && this.label == other.label && this.squareId == other.squareId
                else -> false
            }
        }
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 105141, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
        return if (result.isSupported) {
            result.result as Int
        } else {
            (((this.accountUid.hashCode() * 31 + this.active.hashCode()) * 31 + this.id.hashCode()) * 31 + this.label.hashCode()) * 31 + this.squareId.hashCode()
        }
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 105140, arrayOf<Class<*>>(), String::class.java)
        return if (result.isSupported) {
            result.result as String
        } else {
            Util.d("") + this.accountUid + Util.d("") + this.active + Util.d("") + this.id + Util.d("") + this.label + Util.d("") + this.squareId + ")"
        }
    }
}
