package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.preload

import io.reactivex.functions.Action
import io.reactivex.disposables.d_2

internal class DisposeOnRunAction(
    private val disposables: io.reactivex.disposables.CompositeDisposable?,
    private val subscription: d_2
) : Action {
    /**
     * Calls b on the container with the subscription, then disposes it.
     */
    override fun run() {
        disposables?.b(subscription)
        subscription.dispose()
    }
}
