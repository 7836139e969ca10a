/*
 * Matches entries whose id equals the value of the entity given at construction, for ListUtil's
 * predicate search.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail

import android.text.TextUtils
import com.netease.gl.glbase.util.ListUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity

class AppConfigIdPredicate<T>(private val entity: AppConfigEntity) : ListUtil.ListPredicate {
    override fun hit(obj: Any?): Boolean {
        // A null or non-AppConfigEntity object throws here instead of returning false.
        val circleConfigItem = obj as AppConfigEntity
        return this.matchesId(circleConfigItem)
    }

    fun matchesId(circleConfigItem: AppConfigEntity): Boolean {
        // TextUtils.equals counts two nulls as equal.
        return TextUtils.equals(entity.value, circleConfigItem.id)
    }
}
