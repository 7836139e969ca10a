/*
 * Holds an optional city, country and province as one value, with equals, hashCode and toString
 * written out by hand. Each of these three methods first offers the call to PatchProxy with the
 * shared changeQuickRedirect field, and runs its own field-by-field logic only when the returned
 * result is not marked supported.
 */
package com.netease.gl.serviceact.bean.act.u5

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

data class RecordAddress(
    val city: String? = null,
    val country: String? = null,
    val province: String? = null
) {
    /**
     * Fields compare with ==, so two nulls match; a supported patch result replaces the whole
     * comparison.
     */
    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 100503, arrayOf(Any::class.java), Boolean::class.javaPrimitiveType)
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            when {
                this === other -> true
                other is RecordAddress -> {
                    city == other.city
                            && country == other.country
                            && province == other.province
                }
                else -> false
            }
        }
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 100502, arrayOf(), Int::class.javaPrimitiveType)
        return if (result.isSupported) {
            result.result as Int
        } else {
            // Multiplies by 31 and uses 0 for nulls: city "a" alone gives 97, then 3007, then
            // 93217.
            var hash = city?.hashCode() ?: 0
            hash = 31 * hash + (country?.hashCode() ?: 0)
            31 * hash + (province?.hashCode() ?: 0)
        }
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 100501, arrayOf(), String::class.java)
        return if (result.isSupported) {
            result.result as String
        } else {
            Util.d("") + city + Util.d("") + country + Util.d("") + province + ")"
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
