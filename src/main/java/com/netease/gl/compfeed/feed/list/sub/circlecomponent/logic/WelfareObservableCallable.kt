/*
 * Supplies a new default-constructed AccumulatedRewardResult each time it is called, as a shared
 * stateless singleton Callable.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import com.netease.gl.servicegamecenter.bean.AccumulatedRewardResult

import java.util.concurrent.Callable

object WelfareObservableCallable : Callable<AccumulatedRewardResult> {

    override fun call(): AccumulatedRewardResult {
        return AccumulatedRewardResult()
    }

}
