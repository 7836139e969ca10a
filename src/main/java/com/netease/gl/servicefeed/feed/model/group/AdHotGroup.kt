/*
 * Extends SquareGroup with an unread count and offers a Gson TypeToken for parsing lists of these
 * groups. The token's getter can be overridden through PatchProxy and the shared
 * changeQuickRedirect.
 */
package com.netease.gl.servicefeed.feed.model.group

import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AdHotGroup(
    var unreadCount: Int
) : SquareGroup() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmStatic
        val LIST_TYPE_TOKEN: TypeToken<List<AdHotGroup>> = object : TypeToken<List<AdHotGroup>>() {}
            get() {
                val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 105151, arrayOf<Class<*>>(), TypeToken::class.java)
                return if (result.isSupported) {
                    result.result as TypeToken<List<AdHotGroup>>
                } else {
                    field
                }
            }
    }
}
