/*
 * Callable singleton that returns a newly constructed, default AccumulatedRewardResult on every
 * call.
 */
package com.netease.gl.compfeed.component.bridge

import com.netease.gl.servicegamecenter.bean.AccumulatedRewardResult

import java.util.concurrent.Callable

object WelfareObservableCallable : Callable<AccumulatedRewardResult> {
    override fun call(): AccumulatedRewardResult = AccumulatedRewardResult()
}
