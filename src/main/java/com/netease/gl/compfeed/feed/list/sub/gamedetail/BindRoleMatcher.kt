/*
 * Query predicate that hits every role whose app key differs from the given one.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail

import android.text.TextUtils
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.serviceim.business.game.model.RoleEntity

/**
 *
 * 筛选出非本游戏的角色作为被屏蔽的Id
 */
class BindRoleMatcher(private val appKey: String?) : ListUtils.Queryable<RoleEntity> {
    override fun hit(item: RoleEntity): Boolean {
        // TextUtils.equals treats two nulls as equal, so a null app key hits only roles with a
        // non-null key.
        return !TextUtils.equals(appKey, item.appKey)
    }
}
