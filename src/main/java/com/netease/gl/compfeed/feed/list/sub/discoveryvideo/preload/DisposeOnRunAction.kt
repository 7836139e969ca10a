package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.preload

import e00.a_2
import io.reactivex.disposables.d_2

internal class DisposeOnRunAction(
    private val disposables: io.reactivex.disposables.a_2?,
    private val subscription: d_2
) : a_2 {
    /**
     * Calls b on the container with the subscription, then disposes it.
     */
    override fun run() {
        disposables?.b(subscription)
        subscription.dispose()
    }
}
