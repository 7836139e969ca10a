/*
 * Event that carries one feed id; the constructor stores it through feedId's setter, and the
 * property can be reassigned later.
 */
package com.netease.gl.compfeed.feed.event

/**
 * <pre>
 *  Description :  屏蔽动态
 * </pre>
 */
class BlockGroupFeedEvent(feedId: String) {

    var feedId: String = ""
        set(feedId) {
            field = feedId
        }

    init {
        this.feedId = feedId
    }

}
