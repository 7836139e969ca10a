/*
 * Runnable that fetches the latest messages of the visible channels, but only while the fragment
 * has not yet done so.
 */
package com.netease.gl.business.home.fragment

class ChannelGroupLatestMsgRunnable(private val fragment: ChatRoomMessageTabFragment) : Runnable {

    override fun run() {
        if (!fragment.latestMsgInited) {
            fragment.fetchVisibleChannelLatestMsg(true)
        }
    }
}
