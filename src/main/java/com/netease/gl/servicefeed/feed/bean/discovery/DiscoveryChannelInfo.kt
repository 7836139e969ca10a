/*
 * Holds a discovery channel's id, name, square id and tag list. toString, hashCode and equals are
 * written by hand. Each one first calls Robust's PatchProxy.proxy with the shared
 * changeQuickRedirect and returns the patched result when isSupported is true. Otherwise all four
 * properties take part, so instances with equal fields are equal and hash alike.
 */
package com.netease.gl.servicefeed.feed.bean.discovery

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util

data class DiscoveryChannelInfo(
        var feedChannelId: String?,
        var feedChannelName: String?,
        var squareId: String?,
        var tagList: List<String>?
) {

    override fun toString(): String {
        val patchRedirect: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 103188,
                arrayOf<Class<*>>(), String::class.java)
        return if (patchRedirect.isSupported) patchRedirect.result as String else StringBuilder(Util.d("")).append(feedChannelId).append(Util.d("")).append(feedChannelName).append(Util.d("")).append(squareId).append(Util.d("")).append(tagList).append(")").toString()
    }

    override fun hashCode(): Int {
        val patchRedirect: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 103189,
                arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
        var result: Int
        val resultInt: Int
        if (patchRedirect.isSupported) {
            resultInt = patchRedirect.result as Int
        } else {
            // A 31-based fold that counts null as 0; with all fields null the result is 0, and
            // with only feedChannelId set (hash h) it is h*31*31*31, wrapping on Int overflow.
            // Because the properties are var, changing one after using the object as a map key or
            // set element changes its hash.
            result = feedChannelId?.hashCode() ?: 0
            result = result * 31 + (feedChannelName?.hashCode() ?: 0)
            result = result * 31 + (squareId?.hashCode() ?: 0)
            result = result * 31 + (tagList?.hashCode() ?: 0)
            resultInt = result
        }
        return resultInt
    }

    override fun equals(other: Any?): Boolean {
        // other is passed in the argument array so a patched equals can see it.
        val patchRedirect: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 103190,
                arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
        return if (patchRedirect.isSupported) patchRedirect.result as Boolean
        else {
            // Any other type or null falls through to false; tagList uses List equality, so
            // element order matters.
            if (this === other) return true
            if (other is DiscoveryChannelInfo && feedChannelId == other.feedChannelId && feedChannelName == other.feedChannelName && squareId == other.squareId && tagList == other.tagList) {
                return true
            }
            false
        }
    }

    companion object {
        // Robust hot-patch redirect
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
