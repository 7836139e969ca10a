/*
 * Turns any Throwable into an empty reward list after passing its message to LogUtil, acting as an
 * RxJava error-to-value function. A Robust patch reached through changeQuickRedirect can supply
 * the result instead.
 */
package com.netease.gl.compfeed.feed.list.sub

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.xcrash.Util
import io.reactivex.functions.Function
import java.util.Collections

object NeteaseVipWelfareManagerApplyVipWelfareRewardBatch5: Function<Throwable, List<IReward>> {

    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun apply(t: Throwable): List<IReward> = PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 42381, arrayOf<Class<*>>(Throwable::class.java), List::class.java).let { if (it.isSupported) it.result as List<IReward> else {
        // If t.message is null, Kotlin string concatenation appends the text "null" rather than
        // failing.
        LogUtil.d(Util.d(""), Util.d("") + t.message)
        // Collections.emptyList() is immutable and shared, so callers must not add to it.
        Collections.emptyList()
    } }
}
