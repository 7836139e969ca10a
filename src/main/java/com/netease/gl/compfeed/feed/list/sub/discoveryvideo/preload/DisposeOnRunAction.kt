package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.preload

import io.reactivex.functions.Action
import io.reactivex.disposables.SerialDisposable

internal class DisposeOnRunAction(
    private val disposables: io.reactivex.disposables.CompositeDisposable?,
    private val subscription: SerialDisposable
) : Action {
    /**
     * Calls delete on the container with the subscription, then disposes it.
     */
    override fun run() {
        disposables?.delete(subscription)
        subscription.dispose()
    }
}
