/*
 * Returns a new, empty ArrayList of rewards as a Callable result. Before that, PatchProxy.proxy is
 * consulted with the object's changeQuickRedirect; if it reports support, its result is returned
 * instead.
 */
package com.netease.gl.compfeed.feed.list.sub

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceact.bean.act.immerse.IReward
import java.util.concurrent.Callable

object NeteaseVipWelfareManagerApplyVipWelfareRewardBatch2: Callable<List<IReward>> {

    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun call(): List<IReward> = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 42379, arrayOf<Class<*>>(), List::class.java).let { if (it.isSupported) it.result as List<IReward> else {
        // The list is built fresh on each call, so every caller gets its own mutable instance
        // rather than a shared one.
        val ret = ArrayList<IReward>()
        ret
    } }
}
