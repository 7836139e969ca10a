/*
 * A query predicate that matches a config entry whose id equals the text form of the stored tab
 * id, for use in ListUtils.Queryable lookups.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.serviceconfig.config.AppConfigEntity

class CheckCircleBubbleTabConfig<T> constructor(
    private val tabId: T
) : ListUtils.Queryable<AppConfigEntity> {

    override fun hit(target: AppConfigEntity): Boolean {
        // When a patch is registered on changeQuickRedirect, PatchProxy reports it as supported,
        // and its result replaces the body below.
        val result = PatchProxy.proxy(arrayOf<Any>(target), this, changeQuickRedirect, false, 49357, arrayOf<Class<*>>(AppConfigEntity::class.java), Boolean::class.java)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A null target id never matches, because tabId.toString() is never null; a null tabId
        // becomes the text "null".
        return TextUtils.equals(target.id, tabId.toString())
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
