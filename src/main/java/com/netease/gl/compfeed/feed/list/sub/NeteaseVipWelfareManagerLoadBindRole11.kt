/*
 * Acts as a ListUtils predicate that compares each role's appKey with the one fixed at
 * construction. A Robust patch may override the answer.
 */
package com.netease.gl.compfeed.feed.list.sub

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.serviceim.business.game.model.RoleEntity

class NeteaseVipWelfareManagerLoadBindRole11(
    private val appKey: String?
): ListUtils.Queryable<RoleEntity> {

    // true for roles that belong to a different app key
    override fun hit(entity: RoleEntity) = PatchProxy.proxy(arrayOf(entity), this, changeQuickRedirect, false, 42385, arrayOf<Class<*>>(RoleEntity::class.java), java.lang.Boolean.TYPE).let { if (it.isSupported) it.result as Boolean else {
        // TextUtils.equals treats two nulls as equal. So with a null appKey, only roles whose own
        // appKey is also null count as no hit.
        !TextUtils.equals(appKey, entity.appKey)
    } }

    companion object {

        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
