/*
 * Wraps a ContestScheduleInfo and a background string as value-like UI data, with equals, hashCode
 * and toString written out by hand. Each of the three first asks PatchProxy.proxy with
 * changeQuickRedirect for a supported result and otherwise compares, hashes or prints both fields.
 * As a result, two instances with equal fields compare equal and hash alike.
 */
package com.netease.gl.compfeed.match

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.servicefeed.feed.bean.match.ContestScheduleInfo
import com.netease.xcrash.Util

data class ContestScheduleUIData(
    val data: ContestScheduleInfo? = null,
    val background: String? = null
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, ContestScheduleUIData.changeQuickRedirect, false, 64265, arrayOf<Class<*>?>(Any::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        } else if (this === other) {
            return true
        } else if (other !is ContestScheduleUIData) {
            return false
        } else {
            var same: Boolean
            // Kotlin == is null-safe, so two null data values or two null backgrounds count as
            // equal.
            if (this.data == other.data && this.background == other.background) {
                same = true
            } else {
                same = false
            }

            return same
        }
    }

    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, ContestScheduleUIData.changeQuickRedirect, false, 64264, arrayOfNulls<Class<*>>(0), Int::class.javaPrimitiveType)
        return if (result.isSupported) {
            result.result as Int
        } else {
            var dataHash: Int
            if (this.data == null) {
                dataHash = 0
            } else {
                dataHash = this.data.hashCode()
            }

            var backgroundHash: Int
            if (this.background == null) {
                backgroundHash = 0
            } else {
                backgroundHash = this.background.hashCode()
            }

            // Null fields hash to 0; for example, data null with a background hashing to 5 gives
            // 5, while a data hash of 2 with a null background gives 62.
            return dataHash * 31 + backgroundHash
        }
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, ContestScheduleUIData.changeQuickRedirect, false, 64263, arrayOfNulls<Class<*>>(0), String::class.java)
        return if (result.isSupported) {
            result.result as String
        } else {
            val builder = StringBuilder()
            // Each field is preceded by whatever Util.d returns here, and the text ends with a
            // closing parenthesis.
            builder.append(Util.d(""))
            // StringBuilder.append writes a null field as the text null.
            builder.append(this.data)
            builder.append(Util.d(""))
            builder.append(this.background)
            builder.append(')')
            return builder.toString()
        }
    }
}
