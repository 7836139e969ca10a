/*
 * Supplies an AccumulatedRewardResult through the Callable interface. It returns PatchProxy's
 * result when that is supported, and otherwise a newly constructed, unfilled instance.
 */
package com.netease.gl.compfeed.circle2025.dual.welfare

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicegamecenter.bean.AccumulatedRewardResult

import java.util.concurrent.Callable

/**
 * Yields an empty reward result.
 */
object WelfareObservableCallable : Callable<AccumulatedRewardResult> {
    override fun call(): AccumulatedRewardResult {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22410, arrayOf<Class<*>>(), AccumulatedRewardResult::class.java)
        if (result.isSupported) {
            return result.result as AccumulatedRewardResult
        } else {
            // Each unpatched call builds a new instance, so separate callers do not share one
            // mutable result object.
            return AccumulatedRewardResult()
        }
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

}
