/*
 * Supplies the predicate that ListUtils uses to pick, from a list of AppConfigEntity items, the
 * one whose value equals a square id; WidgetConfigCallable relies on it to find a square's config
 * item.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.serviceconfig.config.AppConfigEntity

/** Matches config items whose value equals the given square id. */
class SquareIdMatcher internal constructor(private val squareId: String) : ListUtils.Queryable<AppConfigEntity> {
    override fun hit(entity: AppConfigEntity): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(entity), this, changeQuickRedirect, false, 49397,
            arrayOf<Class<*>>(AppConfigEntity::class.java), Boolean::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Boolean
        }

        // TextUtils.equals compares by content and accepts a null entity.value, which never
        // matches the non-null squareId; for example, squareId "12" hits only an item whose value
        // is exactly "12".
        return TextUtils.equals(entity.value, squareId)


    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
