/*
 * Holds the saved view state of one comic column (its id, name, shown index and last watch time)
 * as a Serializable value whose fields Gson maps by the given JSON names. equals, hashCode and
 * toString are written out by hand. Each is first offered to PatchProxy and otherwise compares,
 * hashes or prints all four fields.
 */
package com.netease.gl.compfeed.entity

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

import java.io.Serializable

/**
 * lastWatchTime defaults to the clock at construction, so two states built with defaults a moment
 * apart usually differ.
 */
data class ComicColumnCacheState constructor(@SerializedName("columnId") var columnId: String = "", @SerializedName("columnName") var columnName: String? = null, @SerializedName("columnShowIndex") var columnShowIndex: Int = 0, @SerializedName("lastWatchTime") var lastWatchTime: Long = System.currentTimeMillis()) : Serializable {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val changeQuickRedirect = ComicColumnCacheState.changeQuickRedirect
        val clsArr = arrayOfNulls<Class<*>>(1)
        clsArr[0] = Any::class.java
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 33258, clsArr, Boolean::class.javaPrimitiveType)
        return if (patchProxyResult.isSupported) patchProxyResult.result as Boolean else {
            // lastWatchTime is part of the comparison, so two states for the same column watched
            // at different times are not equal.
            val z = this === other || (other is ComicColumnCacheState && columnId == other.columnId && columnName == other.columnName && columnShowIndex == other.columnShowIndex && lastWatchTime == other.lastWatchTime)
            z
        }
    }

    override fun hashCode(): Int {
        val changeQuickRedirect = ComicColumnCacheState.changeQuickRedirect
        val clsArr = arrayOfNulls<Class<*>>(0)
        val patchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 33257, clsArr, Int::class.javaPrimitiveType)
        // Combines the same four fields as equals using the factor 31, so equal states get equal
        // hashes. A null columnName counts as 0.
        return if (patchProxyResult.isSupported) patchProxyResult.result as Int else ((columnId.hashCode() * 31 + (columnName?.hashCode() ?: 0)) * 31 + columnShowIndex.hashCode()) * 31 + lastWatchTime.hashCode()
    }

    override fun toString(): String {
        val changeQuickRedirect = ComicColumnCacheState.changeQuickRedirect
        val clsArr = arrayOfNulls<Class<*>>(0)
        val patchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 33256, clsArr, String::class.java)
        return if (patchProxyResult.isSupported) patchProxyResult.result as String else {
            val sb = StringBuilder()
            // The labels between fields come from Util.d, and a closing parenthesis is appended
            // last.
            sb.append(Util.d(""))
            sb.append(columnId)
            sb.append(Util.d(""))
            sb.append(columnName)
            sb.append(Util.d(""))
            sb.append(columnShowIndex)
            sb.append(Util.d(""))
            sb.append(lastWatchTime)
            sb.append(')').toString()
        }
    }
}
