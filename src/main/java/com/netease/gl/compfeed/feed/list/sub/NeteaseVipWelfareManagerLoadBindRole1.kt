/*
 * Loads roles for uid and appKey synchronously through the user-info repository on the calling
 * thread. It then passes them to ListUtils.filter with a NeteaseVipWelfareManagerLoadBindRole11
 * predicate built from the same appKey, and returns roleList.
 */
package com.netease.gl.compfeed.feed.list.sub

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.game.model.RoleEntity
import java.util.concurrent.Callable

class NeteaseVipWelfareManagerLoadBindRole1(
    private val uid: String?,
    private val appKey: String?
): Callable<List<RoleEntity>?> {

    override fun call(): List<RoleEntity>? = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 42383, arrayOf<Class<*>>(), List::class.java).let { if (it.isSupported) it.result as List<RoleEntity>? else {
        // The ?. makes roleList null when getUInfoRepo() returns null, and that null is returned
        // as is.
        val roleList = RepoHelper.getUInfoRepo()?.getRoleListSync(uid, appKey)
        ListUtils.filter(roleList, NeteaseVipWelfareManagerLoadBindRole11(appKey))
        roleList
    } }

    companion object {

        /**
         * This patch hook sits in the companion object, so one value applies to every instance.
         */
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
