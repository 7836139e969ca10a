/*
 * Invoking it opens the attachRoot stage and the AttachRoot module on the given startup delegate,
 * the same step attachRootView queues for when the react context exists.
 */
package com.netease.cloudmusic.reactnative

import com.netease.cloudmusic.reactnative.lcp.IStartUpDelegate

class RNHostAttachRootViewAction(private val delegate: IStartUpDelegate) : () -> Unit {
    override fun invoke() {
        delegate.addStage("attachRoot", "attachRoot")
        delegate.addModule("AttachRoot")
    }
}
