/*
 * Holds an optional city, country and province with value semantics: equality and hashing use all
 * three fields, and the text form joins them in that order. Each override first calls
 * PatchProxy.proxy with the shared changeQuickRedirect hook, and returns the proxy's result
 * instead of running its own logic whenever isSupported is set.
 */
package com.netease.gl.servicefeed.feed.bean.u5map

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

data class RecordAddress(
    val city: String? = null,
    val country: String? = null,
    val province: String? = null
) {
    override fun toString(): String {
        val proxyResult = PatchProxy.proxy(
            arrayOfNulls(0),
            this,
            changeQuickRedirect,
            false,
            90622,
            arrayOfNulls(0),
            String::class.java
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        // String concatenation renders a null field as the text "null", so an empty address still
        // produces all three parts.
        return Util.d("") + city + Util.d("") + country + Util.d("") + province + ""
    }

    override fun equals(other: Any?): Boolean {
        var result = false
        val proxyResult = PatchProxy.proxy(
            arrayOf(other),
            this,
            changeQuickRedirect,
            false,
            90624,
            arrayOf(Any::class.java),
            Boolean::class.javaPrimitiveType
        )
        if (proxyResult.isSupported) {
            result = proxyResult.result as Boolean
        } else if (this === other) {
            result = true
        } else if (other is RecordAddress) {
            // Kotlin == on nullable strings is null-safe, so two addresses with every field null
            // are equal.
            if (city == other.city
                && country == other.country
                && province == other.province
            ) {
                result = true
            }
        }
        return result
    }

    override fun hashCode(): Int {
        var result: Int = 0
        val proxyResult = PatchProxy.proxy(
            arrayOfNulls(0),
            this,
            changeQuickRedirect,
            false,
            90623,
            arrayOfNulls(0),
            Int::class.javaPrimitiveType
        )
        if (proxyResult.isSupported) {
            result = proxyResult.result as Int
        } else {
            // The nullable hashCode extension yields 0 for null, so an all-null address hashes to
            // 0. With only city set to hash h, the result is 31 * (31 * h) = 961h.
            result = city.hashCode()
            result = 31 * result + country.hashCode()
            result = 31 * result + province.hashCode()
        }
        return result
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
